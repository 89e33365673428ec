/*
 * Registers the LookPlotApply message type with the IM UI. It supplies LookPlotApplyMsgView as the
 * message body, draws no bubble and disallows selection. Every message of this type gets the same
 * localized description.
 */
package im.message.provider

import com.veldevio.sirius.R
import android.content.Context
import app2.MessageType
import com.veldevio.sirius.im.modules.msg.lookPlot.LookPlotApplyMsgView
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider

class LookPlotApplyMessageProvider : IMBaseMessageIVProvider() {
    override fun messageType(): Int {
        return MessageType.LookPlotApply.value
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return LookPlotApplyMsgView(context)
    }

    override fun hasBubble(): Boolean {
        return false
    }

    override fun canSelect(): Boolean {
        return false
    }

    /**
     * The message argument is ignored, so the description never reflects message content.
     */
    override fun msgDesc(msg: Message): String {
        return IMCoreManager.getApp().getString(R.string.im_message_look_plot_apply)
    }

}
