package subtype

import app2.MessageType
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * Kind 0 registers for red packets and every other kind for random images; both use the base
 * processing.
 */
class MsgSubtypeProcessor(val kind: Int) : IMBaseMsgProcessor() {

    override fun messageType(): Int {
        return when (kind) {
            0 -> MessageType.RedPackSend.value
            else -> MessageType.RandomImage.value
        }
    }
}
