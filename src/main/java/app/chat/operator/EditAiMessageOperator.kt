/*
 * Provides an edit action in the message menu: supportMessage decides which messages show it, and
 * onClick hands the chosen message to the hosting activity for editing. The icon is the edit
 * drawable tinted with the UI provider's input text color, or a dark grey fallback when no
 * provider is set.
 */
package app.chat.operator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.AppSession
import app2.EntityType
import app2.MessageType
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class EditAiMessageOperator : IMMessageOperator() {

    override fun id(): String {
        return "zEditAIMsg"
    }

    override fun title(context: Context): String {
        return context.getString(R.string.md_edit)
    }

    override fun icon(): Drawable? {
        return ContextCompat.getDrawable(IMCoreManager.app, R.drawable.lib_ui_baseline_edit_24px)?.apply {
            setTint(IMUIManager.uiResourceProvider?.inputTextColor() ?: (Color.parseColor("#333333")))
        }
    }

    override fun onClick(sender: IMMsgSender, message: Message) {

        // The sender's context must be a BaseMessageActivity; in any other host the click does
        // nothing.
        val activity = sender.context() as? BaseMessageActivity ?: return
        activity.editTextMessage(message)
    }

    //判断是否支持当前消息的类型
    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        // In Plot sessions only messages whose sender resolves to a known user through AppSession
        // qualify; in LantaRia sessions only messages not sent by the current user; every other
        // session type is rejected.
        val support = when (session.type) {
            EntityType.Plot.code  -> {
                val role = AppSession.findUserById(message.fromUId)
                role != null
            }
            EntityType.LantaRia.code -> {
                message.fromUId != IMCoreManager.uId
            }
            else -> false
        }
        if (!support) {
            return false
        }
        // Even a qualifying sender must have sent plain text or AI text.
        return message.type == MsgType.Text.value || message.type == MessageType.AITextMsg.value
    }
}
