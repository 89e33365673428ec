package app.chat.message

import com.veldevio.sirius.ui.base.BaseMediaUploadActivity

class MediaUploadAction internal constructor(
    private val text: String,
    private val activity: BaseMediaUploadActivity,
    val files: List<*>
) : (String) -> Unit {

    /**
     * The choice equal to text opens media permissions at once. Any other choice first requests
     * the permission from Y2.a_2.e().
     */
    override fun invoke(keyTyped: String) {
        if (keyTyped == text) {
            activity.requestMediaPermissions(files)
        } else {
            val request = Q2.f_2.d(activity)

            request.a(Y2.a_2.e())
            request.c(MediaUploadPermissionCallback(activity, files))
        }
    }
}
