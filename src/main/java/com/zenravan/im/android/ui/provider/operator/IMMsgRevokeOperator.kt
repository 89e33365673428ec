/*
 * Offers Revoke on own sent messages. It shows a loading state and sends a Revoke message that
 * carries the target's msgId. When the send result arrives, it posts to the main thread to hide
 * the loading and show a success or failure toast.
 */
package com.zenravan.im.android.ui.provider.operator

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.IMSendMsgCallback
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * Revokes an own message.
 */
open class IMMsgRevokeOperator : IMMessageOperator() {

    override fun id(): String = "Revoke"

    override fun title(context: Context): String = context.getString(R.string.revoke)

    override fun icon(): Drawable? = ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_msg_opr_revoke)

    /**
     * A revoke message naming the revoked one goes to the session; the core replaces the
     * revoked message with it.
     */
    override fun onClick(sender: IMMsgSender, message: Message) {
        // The context is taken before sending so the posted callback can read strings from it.
        val context = sender.context()
        sender.showSenderLoading(null)
        // message.msgId names the message to revoke. Inside the callback, message refers to the
        // callback's own parameter, not to the message being revoked.
        IMCoreManager.messageModule.sendMessage(
            message.sessionId, MsgType.Revoke.value, null, null, null, message.msgId,
            object : IMSendMsgCallback {
                // The result comes on a background thread.
                override fun onResult(message: Message, th: Throwable?) {
                    // Loading is dismissed on both outcomes, so it does not stay on screen once a
                    // result arrives.
                    Handler(Looper.getMainLooper()).post {
                        sender.dismissSenderLoading()
                        sender.showSenderToast(
                            context.getString(if (th == null) R.string.revoke_success else R.string.revoke_failed)
                        )
                    }
                }
            },
            null
        )
    }

    /**
     * Own messages that reached the server can be revoked.
     */
    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        // Revoke notices and time lines cannot be revoked, and no time limit is checked here.
        return message.fromUId == IMCoreManager.uId &&
            message.sendStatus == MsgSendStatus.Success.value &&
            message.type != MsgType.Revoke.value &&
            message.type != MsgType.TimeLine.value
    }
}
