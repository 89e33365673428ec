package app.chat.provider

import app2.MessageType
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * Call records: stored and shown as they arrive, through the base processing.
 */
class CallMessageProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int = MessageType.Call.value
}
