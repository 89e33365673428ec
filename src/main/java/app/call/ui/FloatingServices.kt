package app.call.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.os.Build
import android.view.WindowManager
import com.veldevio.sirius.R

/** The ongoing notification a floating call or match window's foreground service shows, on its own channel. */
fun Service.ongoingCallNotification(channelId: String): Notification {
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId,
            getString(R.string.alert_calling_notify_channel),
            NotificationManager.IMPORTANCE_LOW
        )
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        Notification.Builder(this, channelId)
    } else {
        Notification.Builder(this)
    }
    return builder
        .setSmallIcon(applicationInfo.icon)
        .setContentTitle(applicationInfo.loadLabel(packageManager))
        .setOngoing(true)
        .build()
}

/** The window type of a view drawn over other apps. */
fun overlayWindowType(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
} else {
    @Suppress("DEPRECATION")
    WindowManager.LayoutParams.TYPE_PHONE
}
