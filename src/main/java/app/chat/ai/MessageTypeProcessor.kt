package app.chat.ai

import app2.MessageType
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * Kind 0 registers for AI text messages and every other kind for auction notices; both use the
 * base processing.
 */
class MessageTypeProcessor(val kind: Int) : IMBaseMsgProcessor() {

    override fun messageType(): Int {
        return when (kind) {
            0 -> MessageType.AITextMsg.value
            else -> MessageType.AuctionNotify.value
        }
    }
}
