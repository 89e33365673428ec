package app.chat.message

import com.zenravan.im.android.core.IMFileFormat

import com.veldevio.sirius.ui.base.BaseMediaUploadActivity

class MediaUploadAction internal constructor(
    private val text: String,
    private val activity: BaseMediaUploadActivity,
    val files: List<IMFileFormat>
) : (String) -> Unit {

    /**
     * The choice equal to text opens media permissions at once. Any other choice first requests
     * the camera permission.
     */
    override fun invoke(keyTyped: String) {
        if (keyTyped == text) {
            activity.requestMediaPermissions(files)
        } else {
            val request = com.hjq.permissions.XXPermissions.with(activity)

            request.permission(app.permission.PermissionCache.getCameraPermission())
            request.request(MediaUploadPermissionCallback(activity, files))
        }
    }
}
