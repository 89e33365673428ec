/*
 * Offers a regenerate action on reply messages in Plot and LantaRia sessions. supportMessage shows
 * it only for replies in unmuted sessions that are newer than the first user-side message in the
 * sender's list. onClick finds that same user message, serializes it with Gson, collects the ids
 * of replies newer than it and posts them to the AI chat resend API while the sender shows a
 * loading state. RegenerateSubscriber ends that state when the request completes or fails.
 */
package app.chat.operator

import app.AppSession
import app.mapper.ListUtils2
import app2.EntityType
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aichat.vo.ResendReq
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

/** 重新生成 */
class RegenerateOperator : IMMessageOperator() {

    override fun id(): String {
        return "zRegenerate"
    }

    override fun title(context: Context): String {
        return context.getString(R.string.regenerate)
    }

    override fun icon(): Drawable? {
        return ContextCompat.getDrawable(IMCoreManager.app, R.drawable.baseline_autorenew_24_color)?.apply {
            setTint(IMUIManager.uiResourceProvider?.inputTextColor() ?: (Color.parseColor("#333333")))
        }
    }

    override fun onClick(sender: IMMsgSender, message: Message) {

        // The user-side message is the first entry in list order that is not a timeline item: in
        // Plot sessions one whose sender is not a known user, in LantaRia sessions one sent by the
        // current user.
        val list = sender.currentMessages()
        // 回退消息不能包含时间轴
        val targetMessage = list.firstOrNull { m ->
            val support = when (sender.session?.type) {
                EntityType.Plot.code  -> {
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
        if (targetMessage == null) {
            return
        }
        val s = Gson().toJson(targetMessage)
        if (s == null) {
            return
        }
        val cTime = targetMessage.cTime
        // A clicked reply older than that user message is ignored, matching supportMessage, which
        // needs the reply to be strictly newer.
        if (cTime > message.cTime) {
            return
        }
        // Replies to discard are those strictly newer than the user message: role senders in Plot,
        // other users with a positive id in LantaRia. Example: user message at cTime 1000 with
        // replies at 1005 and 1010 yields both ids; a reply at exactly 1000 is left out.
        val list1 = ListUtils2.toIterable(list).filter { m ->
            val support = when (sender.session?.type) {
                EntityType.Plot.code  -> {
                    val role = AppSession.findUserById(m.fromUId)
                    role != null && m.cTime > cTime
                }
                EntityType.LantaRia.code -> {
                    m.fromUId != IMCoreManager.uId && m.fromUId > 0L && m.cTime > cTime
                }
                else -> false
            }
            support
        }
        val lastReplyMessageIds = ArrayList<Long>()
        for (m in list1) {
            lastReplyMessageIds.add(m.msgId)
        }
        // Without any later reply there is nothing to regenerate, so no request is sent.
        if (lastReplyMessageIds.isEmpty()) {
            return
        }
        sender.showSenderLoading(IMCoreManager.app.getString(R.string.regenerating))
        // The subscriber holds the sender only weakly, so a pending request does not keep it
        // alive, and adding it to the dispose bag lets the sender cancel it.
        val senderRef = WeakReference(sender)
        val req = ResendReq(message.sessionId, lastReplyMessageIds, s)
        val subscriber = RegenerateSubscriber(senderRef)
        AppSession.aiChatApi.resend(req).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        sender.disposeBag().add(subscriber)
    }

    //判断是否支持当前消息的类型
    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        val support = when (session.type) {
            EntityType.Plot.code -> {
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

        // Either mute bit, for the current user or for everyone, hides the action, as does a
        // sender id of 0.
        if (session.mute and SessionMuted.MySelf.value != 0 || session.mute and SessionMuted.All.value != 0) {
            return false
        }

        if (message.fromUId == 0L) {
            return false
        }

        val targetMessage = sender.currentMessages().firstOrNull { m ->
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
        // Without a user-side message the cut-off falls back to IMCoreManager.severTime, so only
        // replies stamped after it qualify. Example: user message at 1000 means a reply at 1005
        // shows the action and one at 990 does not.
        val cTime = targetMessage?.cTime ?: IMCoreManager.severTime
        return message.cTime > cTime
    }

    /**
     * Reports the resend result back to the sender; the response carries no payload, so only
     * completion and errors matter.
     */
    class RegenerateSubscriber(
        private val senderRef: WeakReference<IMMsgSender>
    ) : BaseSubscriber<Void>() {

        override fun onNext(t: Void?) {
            // nothing
        }

        override fun onComplete() {
            super.onComplete()
            senderRef.get()?.dismissSenderLoading()
        }

        /**
         * Loading is dismissed before any error is shown; if the sender has been collected
         * meanwhile both calls are skipped.
         */
        override fun onError(t: Throwable?) {
            senderRef.get()?.dismissSenderLoading()
            t?.let {
                senderRef.get()?.showSenderError(t)
            }
        }
    }


}
