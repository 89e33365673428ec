/*
 * Offers a rollback action in Plot and LantaRia sessions for messages at or before the first
 * user-side message in the sender's list. supportMessage applies that rule plus mute and sender
 * checks, and onClick turns the chosen message into a start time, posts it with the current server
 * time to the AI chat rollback API and shows a loading state until RollbackSubscriber sees
 * completion or an error.
 */
package app.chat.operator

import app.AppSession
import app2.EntityType
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aichat.vo.RollbackReq
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionMuted
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import java.lang.ref.WeakReference

/** 回退 */
class RollbackOperator : IMMessageOperator() {

    override fun id(): String {
        return "zRollback"
    }

    override fun title(context: Context): String {
        return context.getString(R.string.rollback)
    }

    override fun icon(): Drawable? {
        return ContextCompat.getDrawable(IMCoreManager.app, R.drawable.baseline_undo_24_color)?.apply {
            setTint(IMUIManager.uiResourceProvider?.inputTextColor() ?: (Color.parseColor("#333333")))
        }
    }

    override fun onClick(sender: IMMsgSender, message: Message) {
        if (sender.currentMessages().isEmpty()) return
        // Messages from a known user start one unit after their cTime, all others start at it.
        // Example: a role reply at cTime 2000 gives 2000 + 1 = 2001, a user message at 2000 gives
        // 2000.
        val fromId = message.cTime + (AppSession.findUserById(message.fromUId)?.let { 1L } ?: 0L)
        // The server time is read once here and sent alongside the start time.
        val severTime = IMCoreManager.severTime
        sender.showSenderLoading(IMCoreManager.app.getString(R.string.rolling_back))
        // The weak reference and the dispose bag mean a pending rollback neither keeps the sender
        // alive nor outlives its disposal.
        val senderRef = WeakReference(sender)
        val req = RollbackReq(message.sessionId, fromId, severTime)
        val subscriber = RollbackSubscriber(senderRef)
        AppSession.aiChatApi.rollback(req).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        sender.disposeBag().add(subscriber)
    }

    //判断是否支持当前消息的类型
    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        val support = when (session.type) {
            EntityType.Plot.code, EntityType.LantaRia.code -> true
            else -> false
        }
        if (!support) {
            return false
        }
        // Either mute bit hides the action, as does a message with sender id 0.
        if (session.mute and SessionMuted.MySelf.value != 0 || session.mute and SessionMuted.All.value != 0) {
            return false
        }
        if (message.fromUId == 0L) {
            return false
        }
        val currentMessages = sender.currentMessages()
        if (currentMessages.isEmpty()) {
            return false
        }
        val targetMessage = currentMessages.firstOrNull { m ->
            val support = when (sender.session?.type) {
                EntityType.Plot.code -> {
                    val role = AppSession.findUserById(m.fromUId)
                    role == null && m.type != MsgType.TimeLine.value
                }
                EntityType.LantaRia.code -> {
                    m.fromUId == IMCoreManager.uId && m.type != MsgType.TimeLine.value
                }
                else -> false
            }
            support
        }
        // The user-side message is the first non-timeline entry from a non-role sender (Plot) or
        // from the current user (LantaRia). Without one the cut-off is 0, so messages with
        // positive cTime never qualify. Example: a user message at 1000 makes messages at 1000 or
        // earlier eligible and 1001 not.
        val cTime = targetMessage?.cTime ?: 0L
        return message.cTime <= cTime
    }

    /**
     * Ignores the empty payload and dismisses loading on completion or error, showing the error
     * when it is non-null; a collected sender makes both steps no-ops.
     */
    class RollbackSubscriber(
        private val senderRef: WeakReference<IMMsgSender>
    ) : BaseSubscriber<Void>() {

        override fun onNext(t: Void?) {
            // nothing
        }

        override fun onComplete() {
            super.onComplete()
            senderRef.get()?.dismissSenderLoading()
        }

        override fun onError(t: Throwable?) {
            senderRef.get()?.dismissSenderLoading()
            t?.let {
                senderRef.get()?.showSenderError(t)
            }
        }
    }
}
