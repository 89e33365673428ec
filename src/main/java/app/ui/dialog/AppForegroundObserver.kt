package app.ui.dialog

import androidx.lifecycle.Observer
import com.veldevio.sirius.ui.base.BaseActivity

/**
 * Watches the app coming back to the foreground while the update dialog is up: the user may have
 * just allowed installs from this app in the system settings, so the downloaded APK is installed.
 */
class AppForegroundObserver(private val dialog: UpdateDialog, private val activity: BaseActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        dialog.installApkIfAllowed(activity, value?.toString().orEmpty())
    }
}
