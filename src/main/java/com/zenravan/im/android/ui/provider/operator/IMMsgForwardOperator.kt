/*
 * Offers Forward on a message and hands it to the sender's forward flow as a one-item list, once
 * the message has been sent and the session allows forwarding.
 */
package com.zenravan.im.android.ui.provider.operator

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.manager.IMChatFunction
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * Forwards a sent message to sessions the user picks.
 */
open class IMMsgForwardOperator : IMMessageOperator() {

    override fun id(): String = "Forward"

    override fun title(context: Context): String = context.getString(R.string.forward)

    override fun icon(): Drawable? = ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_msg_opr_forward)

    override fun onClick(sender: IMMsgSender, message: Message) {
        sender.forwardMessages(listOf(message), 0)
    }

    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        // Only messages the server accepted qualify; failed or still-sending ones are excluded
        // before anything else is checked.
        if (message.sendStatus != MsgSendStatus.Success.value) return false
        // Revoke notices and time lines are not forwardable content.
        if (message.type == MsgType.Revoke.value || message.type == MsgType.TimeLine.value) return false
        // Without a resource provider, forwarding is allowed. With one, the provider's answer for
        // the session and the Forward flag (32) decides.
        return IMUIManager.uiResourceProvider?.supportFunction(session, IMChatFunction.Forward.value) ?: true
    }
}
