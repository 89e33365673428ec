/*
 * Implements the IM UI's page router by turning requests from the chat screens into activity
 * launches. Session pages are chosen by session type, and the session and an optional message to
 * locate are passed under the extras "session" and "locationMsg". For a LantaRia session, the user
 * page reads a cached entry keyed by entity id or else queries the API. A live call first creates
 * a video room, and CallJoinSubscriber turns the result into the call screen. Network results are
 * observed on the main thread, and their subscribers are added to the calling activity.
 */
package app2

import app.AppSession
import app.live.room.LiveRoomManager
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.veldevio.sirius.repository.api.lantaRia.vo.UserLantaRiaVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity
import com.veldevio.sirius.ui.message.readstatus.MsgReadStatusActivity
import com.veldevio.sirius.ui.message.lantaRia.LantaRiaMessageActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCache
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.protocol.IMPageRouter
import android.content.Context
import android.content.Intent
import room.request.VideoResolution

class PageRouterImpl : IMPageRouter {

    override fun openUserPage(ctx: Context, user: User, session: Session) {
        // LantaRia sessions need a BaseActivity to host the request; with any other context the
        // call does nothing.
        if (session.type == EntityType.LantaRia.code) {
            val ctx2 = ctx as? BaseActivity ?: return
            val uid =  IMCoreManager.getUId()
            // Tapping one's own user opens the preview page with false as its flag instead of the
            // LantaRia screen.
            if (user.id == uid) {
                UserInfoPreviewActivity.Starter.start(ctx, BasisUserVo.fromUser(user), false)
                return
            }

            // Use the cached smart entity while it has not expired
            val key = "userLantaRia/${session.entityId}"
            var lantaRia: UserLantaRiaVo? = null
            // Each entry stores an expiry time that is compared against server time. For example,
            // an entry with time 1000 is used at server time 900, but at 1000 or later it is
            // removed and a fresh query follows.
            val cache = IMCoreManager.getCacheMap()[key] as IMCache?
            if (cache != null) {
                if (cache.time > IMCoreManager.getSeverTime()) {
                    lantaRia = cache.data as? UserLantaRiaVo
                } else {
                    IMCoreManager.getCacheMap().remove(key)
                }
            }

            if (lantaRia == null) {
                // The fetched result is launched by LantaRiaSubscriber and is not stored in the
                // cache map here.
                val s = LantaRiaSubscriber(ctx2)
                AppSession.lantaRiaApi
                    .queryUserLantaRia(session.entityId)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(s)
                ctx2.addSubscriber(s)

            } else {
                LantaRiaActivity.LantaRiaLauncher.start(ctx2, lantaRia.lantaRia, true)
            }
        } else if (session.functionFlag != 0L) {
            // Flag bit 0x80 keeps members (and lower roles) from opening the page
            if ((session.functionFlag and 0x80L) != 0L
                && session.role <= SessionRole.Member.value) {
                // The toast needs a BaseActivity; from any other context the blocked tap is
                // silent.
                if (ctx is BaseActivity) {
                    ctx.showToastByResId(R.string.os_live_call_disabled_for_group_member)
                }
            } else if (session.type == SessionType.Single.value) {
                // Single chats open the chat settings with both session and user; other session
                // types open the user preview with true as its flag.
                val intent = Intent(ctx, ContactChatSettingActivity::class.java)
                intent.putExtra("session", session)
                intent.putExtra("user", user)
                ctx.startActivity(intent)
            } else {
                UserInfoPreviewActivity.Starter.start(ctx, BasisUserVo.fromUser(user), true)
            }
        }
    }

    override fun openMsgReadStatusPage(ctx: Context, session: Session, message: Message) {
        val intent = Intent(ctx, MsgReadStatusActivity::class.java)
        intent.putExtra("session", session)
        intent.putExtra("message", message)
        ctx.startActivity(intent)
    }

    override fun openSession(ctx: Context, session: Session, message: Message?) {
        // Types are matched against SessionType values and EntityType codes, and a type that
        // matches none of them opens nothing.
        when (session.type) {
            SessionType.Single.value -> {
                val intent = Intent(ctx, ContactMessageActivity::class.java)
                intent.putExtra("session", session)
                if (message != null) {
                    intent.putExtra("locationMsg", message)
                }
                ctx.startActivity(intent)
            }
            SessionType.Group.value, SessionType.SuperGroup.value -> {
                val intent = Intent(ctx, GroupMessageActivity::class.java)
                intent.putExtra("session", session)
                if (message != null) {
                    intent.putExtra("locationMsg", message)
                }
                ctx.startActivity(intent)
            }
            EntityType.Plot.code -> {
                val intent = Intent(ctx, PlotMessageActivity::class.java)
                intent.putExtra("session", session)
                if (message != null) {
                    intent.putExtra("locationMsg", message)
                }
                ctx.startActivity(intent)
            }
            EntityType.LantaRia.code ->{
                val intent = Intent(ctx, LantaRiaMessageActivity::class.java)
                intent.putExtra("session", session)
                if (message != null) {
                    intent.putExtra("locationMsg", message)
                }
                ctx.startActivity(intent)
            }
        }
    }

    override fun openGroupPage(ctx: Context, group: Group, session: Session) {
    }

    override fun openLiveCall(ctx: Context, session: Session) {
        // Only single sessions start a call, and only from a BaseActivity.
        if (session.type == SessionType.Single.value) {
            val activity = ctx as? BaseActivity ?: return
            // Holds the current user's id first and then the peer's entity id, in insertion order.
            val friendId: LinkedHashSet<Long> = linkedSetOf(IMCoreManager.getUId(), session.entityId)
            val s: BaseSubscriber<JoinRoomRes> = CallJoinSubscriber(session, friendId, ctx)
            // The room is created in video mode at the R169_W720 resolution and tied to the
            // session id; CallJoinSubscriber then opens the call screen or shows a failure toast.
            LiveRoomManager.shared().createRoom(
                RoomMode.Video,
                VideoResolution.R169_W720.mediaParams(),
                session.id
            )
                .compose(RxTransform.flowableToMain())
                .subscribe(s)
            activity.addSubscriber(s)
        }
    }
}
