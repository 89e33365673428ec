/*
 * Offers clearing a stored translation from a text message. supportMessage shows the action only
 * when the message's extData parses into a MsgExtData whose translated text is set. onClick nulls
 * that field, writes the re-serialized JSON back onto the message and starts ClearTranslationTask
 * on a new thread. Both methods fall back to a fresh MsgExtData when parsing fails.
 */
package app.chat.operator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import app2.MsgExtData
import com.veldevio.sirius.R

class TranslateDeleteOperator : IMMessageOperator() {
    override fun id(): String {
        return "translate_del"
    }

    override fun title(context: Context): String {
        return context.getString(R.string.str_msg_operator_translate_clear)
    }

    override fun icon(): Drawable? {
        val color = IMUIManager.getUiResourceProvider()?.inputTextColor() ?: Color.parseColor("#333333")
        val drawable = ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_clear_translated)
        drawable?.setTint(color)
        return drawable
    }

    override fun onClick(sender: IMMsgSender, message: Message) {
        if (message.type != MsgType.Text.value) return
        val ext = message.extData
        // A message with no extData has no translation to clear, so the click does nothing.
        if (ext != null) {
            val msgExtData = try {
                // The !! turns a null parse result into an exception. The catch then swaps in a
                // fresh MsgExtData.
                Gson().fromJson(ext, MsgExtData::class.java)!!
            } catch (e: Exception) {
                MsgExtData()
            }
            msgExtData.setTranslatedText(null)
            // extData is updated on the message object before the thread starts, so the task
            // receives the cleared value.
            message.extData = Gson().toJson(msgExtData)
            Thread(ClearTranslationTask(message, 0)).start()
        }
    }

    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        if (message.type == MsgType.Text.value) {
            val extData = message.extData
            if (extData != null) {
                val msgExtData = try {
                    Gson().fromJson(extData, MsgExtData::class.java)!!
                } catch (e: Exception) {
                    MsgExtData()
                }
                return msgExtData.getTranslatedText() != null
            }
        }
        return false
    }
}
