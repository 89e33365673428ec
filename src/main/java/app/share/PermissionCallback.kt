package app.share

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission

/**
 * Below API 29 the sheet's image is saved only once write access to storage is granted.
 */
class PermissionCallback internal constructor(private val bottomSheet: ShareBottomSheet) : OnPermissionCallback {
    override fun onGranted(permissions: ArrayList<IPermission>?, allGranted: Boolean) {
        if (allGranted) {
            ShareBottomSheet.downloadImage(bottomSheet)
        }
    }
}
