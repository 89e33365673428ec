/*
 * Customizes the IM core's message module. It sets the size and timeout of session-member sync and
 * a three-day session sync window. It gates foreground notifications by a user setting, posts
 * background message notifications, and applies server-side session deletions to stored sessions.
 * Background notifications go to a channel that ensureChannel creates on API 26+ once
 * notifications are permitted, and tapping them opens MainActivity with a session-tab extra.
 */
package app2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.AppSession
import app.permission.PermissionCache
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.module.internal.DefaultMessageModule

internal class MessageNotifier : DefaultMessageModule() {
    /**
     * Shared by createChannel and the notification builder, so notifications post to the channel
     * that was created.
     */
    private val notificationChannelId = "message_notify"

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                "receive_message",
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager =
                IMCoreManager.getApp().getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * On API 33 and later the channel is created once notifications are allowed, as posting to it
     * needs; below 33 it is always created.
     */
    fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionCache.getPostNotificationsPermission()
                    .isGrantedPermission(IMCoreManager.getApp())
            ) {
                createChannel()
            }
        } else {
            createChannel()
        }
    }

    /**
     * Session members are synced at most 500 per request.
     */
    override fun getSessionMemberCountPerRequest(): Int = 500
    /**
     * 3 * 60 * 1000 = 180000 ms, which is three minutes.
     */
    override fun timeoutForSyncSessionMembers(): Long = 3 * 60 * 1000

    /**
     * The default notification runs only when the notify setting (notifyCount) is 0; otherwise this message is not
     * announced.
     */
    override fun notifyNewMessage(session: Session, message: Message) {
        if (AppSession.userData.getNotifyCount() == 0) {
            super.notifyNewMessage(session, message)
        }
    }

    /**
     * Server time minus 3 * 86400 * 1000 = 259200000 ms, so the session sync starts three days
     * before the current server time.
     */
    override fun syncSessionStartTime(): Long = IMCoreManager.getSeverTime() - 3 * 86400 * 1000
    
    // 应用在后台时通知新消息
    override fun notifyNewMessageInAppBackground(session: Session, message: Message) {
        // Runs before the permission check, so it happens even when no notification is posted.
        AppUtils.instance().notifyNewMessage()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionCache.getPostNotificationsPermission()
                    .isGrantedPermission(IMCoreManager.getApp())) {
                return
            }
        }
        val notificationManager =
            IMCoreManager.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification carries only this generic title and no message text.
        val title = IMCoreManager.getApp().getString(R.string.notification_message_title)
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(
                IMCoreManager.getApp(), notificationChannelId
            ) else Notification.Builder(IMCoreManager.getApp())

        // 点击后跳转到主页面
        val notificationIntent = Intent(IMCoreManager.getApp(), MainActivity::class.java)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.putExtra("tab", "session")
        val pendingIntent = PendingIntent.getActivity(
            IMCoreManager.getApp(), 0, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification: Notification = builder
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Keyed by session id, so a newer message in the same session replaces that session's
        // earlier notification.
        notificationManager.notify(session.id.toInt(), notification)
    }

    /**
     * 接收到服务器删除的会话处理
     */
    override fun onReceivedServerDeletedSessions(sessions: MutableList<Session>) {
        // Only sessions already stored locally are changed; ids that are unknown locally are
        // skipped. merge folds the server session into the stored row before it is updated.
        if (sessions.isNotEmpty()) {
            for (session in sessions) {
                val imSession = IMCoreManager.getDb().sessionDao().findById(session.id)
                if (imSession != null) {
                    imSession.merge(session)
                    IMCoreManager.getDb().sessionDao().update(imSession)
                }
            }
        }
    }
}
