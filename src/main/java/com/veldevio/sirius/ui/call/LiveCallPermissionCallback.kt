package com.veldevio.sirius.ui.call

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission
import com.hjq.toast.Toaster
import com.veldevio.sirius.R

/**
 * Told the outcome of the call screen's microphone (and camera) request. The call goes on either
 * way; when not every permission is granted the user is told the call needs them.
 */
class LiveCallPermissionCallback(val activity: LiveCallActivity) : OnPermissionCallback {

    override fun onGranted(permissions: java.util.ArrayList<IPermission>, allGranted: Boolean) {
        if (!allGranted) {
            Toaster.show(R.string.live_record_permission)
        }
    }

    override fun onDenied(permissions: java.util.ArrayList<IPermission>, doNotAskAgain: Boolean) {
        Toaster.show(R.string.live_record_permission)
    }
}
