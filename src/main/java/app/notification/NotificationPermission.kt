/*
 * Requests the notification permission for MainActivity and reports the outcome through a Boolean
 * callback. Nothing happens unless setCallback has stored a non-null NotificationCallback first.
 * On API 33 and above it checks POST_NOTIFICATIONS itself: if granted it reports true, if a
 * rationale should be shown it reports false without asking, and otherwise the launcher asks.
 * Below API 33 the request goes through XXPermissions, with ListenerDispatcher wrapping the
 * callback.
 */
package app.notification

import C8.PermissionHelper
import com.hjq.permissions.XXPermissions
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.group2.ListenerDispatcher
import app.permission.PermissionCache
import app.services.NotificationCallback
import com.veldevio.sirius.ui.main.MainActivity

object NotificationPermission : PermissionHelper() {

    private var permissionCallback: NotificationCallback? = null

    fun setCallback(callback: NotificationCallback?) {
        permissionCallback = callback
    }

    fun requestPermission(activity: MainActivity,  launcher: ActivityResultLauncher<String>, callback: (Boolean) -> Unit) {
        if (permissionCallback != null) {
            // 对于 Android 13 (API 33) 及以上版本，检查运行时的通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // 已经有权限，直接调用 callback
                    callback.invoke(true)
                } else {
                    // 没有权限，检查用户之前是否拒绝过
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // 用户之前拒绝过，但没有勾选"不再询问"
                        callback.invoke(false)
                        return
                    }
                    // 用户之前没有拒绝过，或者之前勾选了"不再询问"的选项，此时直接请求权限
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // 对于 Android 13 以下版本，通过权限库请求通知权限
                val request = XXPermissions.with(activity)
                request.permission(PermissionCache.getPostNotificationsPermission())
                request.request(ListenerDispatcher(callback, 3))
            }
        }
    }

}
