package lookplot

import app2.MessageType
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * Requests to watch a plot; LookPlotApplyMessageProvider shows them and deletes them once answered.
 */
class LookPlotApplyMessageProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int = MessageType.LookPlotApply.value
}
