package aiimage

import app2.MessageType
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * AI image messages are stored as they arrive; AIImageUpdateProcessor(0) later fills in the image.
 */
class AIImageMsgProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int = MessageType.AIImageMsg.value
}
