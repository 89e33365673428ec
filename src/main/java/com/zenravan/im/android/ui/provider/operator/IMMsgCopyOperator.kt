/*
 * Offers a Copy action on text messages that puts the message text on the clipboard as plain text
 * and confirms with a toast; copyMessage runs the same action for a message looked up by id.
 */
package com.zenravan.im.android.ui.provider.operator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * Copies a text message to the clipboard.
 */
open class IMMsgCopyOperator : IMMessageOperator() {

    override fun id(): String = "Copy"

    override fun title(context: Context): String = context.getString(R.string.copy)

    override fun icon(): Drawable? = ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_msg_opr_copy)

    override fun onClick(sender: IMMsgSender, message: Message) {
        val clipboard = sender.context().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The "message" label is only the clip's description. A null content copies an empty
        // string, which only copyMessage can reach, since supportMessage requires non-empty text.
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.content ?: ""))
        sender.showSenderToast(sender.context().getString(R.string.had_copyed))
    }

    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        return message.type == MsgType.Text.value && !message.content.isNullOrEmpty()
    }

    companion object {
        /**
         * Copies the shown message with the id.
         */
        @JvmStatic
        fun copyMessage(sender: IMMsgSender, id: Long?): Boolean {
            // A null id, or one not among the shown messages, returns false without copying.
            // supportMessage is not consulted here, so the message type is not checked on this
            // path.
            val message = sender.currentMessages().firstOrNull { it.id == id } ?: return false
            IMMsgCopyOperator().onClick(sender, message)
            return true
        }
    }
}
