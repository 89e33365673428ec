/*
 * Turns a choice from a chooser into a permission request. A choice equal to text asks for the
 * read-media image and video permissions and continues in FilePermissionCallback. Any other
 * string, including unexpected ones, asks for the camera permission and continues in
 * MediaPermissionCallback. The fragment and files are passed on to whichever callback runs.
 */
package app.chat.message

import com.zenravan.im.android.core.IMFileFormat

class MediaSelectAction(
    private val text: String,
    private val fragment: BaseMediaPickFragment,
    private val files: List<IMFileFormat>
) : (String) -> Unit {

    override fun invoke(keyTyped: String) {
        if (keyTyped == text) {
            val keyNames = ArrayList<com.hjq.permissions.permission.base.IPermission>()
            keyNames.add(app.permission.PermissionCache.getReadMediaImagesPermission())
            keyNames.add(app.permission.PermissionCache.getReadMediaVideoPermission())

            val callbackClass = com.hjq.permissions.XXPermissions.with(fragment)

            callbackClass.permissions(keyNames)
            callbackClass.request(FilePermissionCallback(fragment, files))
        } else {
            val keyNames = com.hjq.permissions.XXPermissions.with(fragment)

            keyNames.permission(app.permission.PermissionCache.getCameraPermission())
            keyNames.request(MediaPermissionCallback(fragment, files))
        }
    }
}
