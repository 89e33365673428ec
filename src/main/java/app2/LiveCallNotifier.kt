/*
 * Reacts to incoming live-call requests with either a system notification or an in-app popup.
 * onBeingRequested ignores a request for the room already open. With no tracked activity, it
 * checks notification permission, loads the caller through the user module and posts a
 * notification naming them. With an activity, it disposes pending lookups, cancels any posted call
 * notification, and shows a popup only if no other request is pending. pendingRoomIds holds at
 * most one room id, and removePendingRoom must clear it before another popup can appear.
 */
package app2

import io.reactivex.disposables.CompositeDisposable
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.live.room.LiveRoomManager
import app.live.room.ServiceListener
import app.permission.PermissionCache
import app.status.ActivityTracker
import app.status.MultiActionFunction
import app.ui.handlers.DelegatingHandler
import com.veldevio.sirius.R
import com.veldevio.sirius.SiriusApplication
import com.veldevio.sirius.module.livecall.BeingRequestedSignal
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.call.popup.BeRequestedCallingPopup
import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * 直播呼叫通知。
 */
class LiveCallNotifier(private val app: SiriusApplication) : ServiceListener {
    private val channelId = "live_call"
    /**
     * A single fixed id, so each new call notification replaces the previous one, and the cancel
     * in the foreground path removes it.
     */
    private val notificationId = 10001
    /**
     * Holds the room of the popup being shown. An id is added only while the set is empty, so it
     * has zero or one entry until removePendingRoom is called.
     */
    private val pendingRoomIds = mutableSetOf<String>()
    /**
     * Collects the user lookups of background requests, so that a later foreground request can
     * dispose them before they post a notification.
     */
    private val requestTracker = CompositeDisposable()

    /**
     * NotificationChannel exists only from API 26; older versions post notifications without a
     * channel.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                app.getString(R.string.alert_calling_notify_channel),
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager = app.getSystemService(NotificationManager::class.java)
            // Creating a channel again with the same id makes no duplicate, so ensureChannel may
            // run repeatedly.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * On API 33 and later the channel is created once notifications are allowed for the app, as
     * posting to it needs; below 33 it is always created.
     */
    fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionCache.getPostNotificationsPermission()
                    .isGrantedPermission(app)
            ) {
                createChannel()
            }
        } else {
            createChannel()
        }
    }

    override fun onBeingRequested(signal: BeingRequestedSignal) {
        // A request for the room the user is already in raises no alert at all.
        if (LiveRoomManager.shared()
                .currentRoom?.id == signal.roomId
        ) return

        // No current activity is taken to mean the app is in the background, so the notification
        // path is used.
        val context = ActivityTracker.current()
        if (context == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionCache.getPostNotificationsPermission()
                        .isGrantedPermission(app)
                ) {
                    // Without POST_NOTIFICATIONS on API 33+, the request is dropped: there is no
                    // notifyNewMessage call and no lookup.
                    return
                }
            }

            // Runs before the caller lookup, so it happens even if that lookup emits no user.
            AppUtils.instance().notifyNewMessage()

            // 用户数据
            val subscriber = object : BaseSubscriber<BasisUserVo>() {
                override fun onNext(user: BasisUserVo) {
                    showNotification(signal, user)
                }
            }
            // The caller is queried by signal.requestId, mapped to a BasisUserVo and moved to the
            // main thread. showNotification runs only from onNext, so a lookup that emits nothing
            // posts nothing.
            IMCoreManager.getUserModule().queryUser(signal.requestId)
                .flatMap(DelegatingHandler<com.zenravan.im.android.core.db.entity.User, io.reactivex.Flowable<BasisUserVo>>(MultiActionFunction(1), 11))
                .compose(RxTransform.flowableToMain<BasisUserVo>())
                .subscribe(subscriber)
            // Registered with requestTracker so that the foreground path can release it through
            // requestTracker.clear().
            requestTracker.add(subscriber)
            return
        }

        // 清除未完成的用户查询
        requestTracker.clear()
        // 销毁通知栏消息
        val notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // A foreground request removes any call notification posted earlier while the app was in
        // the background.
        notificationManager.cancel(notificationId)
        // 入队
        if (pendingRoomIds.isEmpty()) {
            pendingRoomIds.add(signal.roomId)
        } else {
            // A second request while a popup is pending is dropped, not queued, even if its room
            // differs.
            return
        }

        // 全局弹窗 (signals arrive on the IM connection's thread; the popup is a view of the activity)
        context.runOnUiThread {
            val popup = BeRequestedCallingPopup(context).apply {
                this.signal = signal
            }
            // isClickThrough(true) lets touches outside the popup reach the activity below, and
            // dismissOnTouchOutside(false) keeps the popup open when the user taps outside it.
            val builder = com.lxj.xpopup.XPopup.Builder(context)
            builder.isClickThrough(true)
            builder.dismissOnTouchOutside(false)
            builder.popupAnimation(com.lxj.xpopup.enums.PopupAnimation.TranslateFromTop)
            builder.asCustom(popup)
            popup.show()
        }
    }

    /**
     * Must be called with the shown room's id when its popup ends. Otherwise pendingRoomIds stays
     * non-empty and every later foreground request is ignored.
     */
    fun removePendingRoom(id: String) {
        pendingRoomIds.remove(id)
    }

    /**
     * 显示通知。
     */
    internal fun showNotification(signal: BeingRequestedSignal, user: BasisUserVo) {
        val notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Audio mode selects the audio strings for both title and text; any other mode value is
        // treated as video.
        val title =
            app.getString(
                if (signal.mode == RoomMode.Audio.value) R.string.live_call_audio_request
                else R.string.live_call_video_request
            )
        // The text is the nickname followed directly by the mode string, with no separator between
        // them.
        val content = "${user.nickname}${
            if (signal.mode == RoomMode.Audio.value) app.getString(R.string.alert_notify_audio) 
            else app.getString(R.string.alert_notify_video)
        }"
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(
                app,
                channelId
            ) else Notification.Builder(app)

        val notificationIntent = Intent(app, MainActivity::class.java)
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // replaces any existing task, so MainActivity starts fresh.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // API 31+ requires mutability to be stated explicitly. Request code 0 with UPDATE_CURRENT
        // reuses one PendingIntent and refreshes its extras.
        val pendingIntent = PendingIntent.getActivity(
            app, 0, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = builder
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Posted under the fixed notificationId, replacing any earlier call notification.
        notificationManager.notify(notificationId, notification)
    }
}
