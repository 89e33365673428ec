/*
 * Passes a preload result to the image holder on the UI thread. The result is dropped once the
 * activity is destroyed.
 */
package mediapreview

import com.veldevio.sirius.ui.base.BaseActivity

import java.io.File

class PreloadCallback(val activity: BaseActivity, val holder: ImageViewHolder) :
    (String, File?, Exception?) -> Unit {
    override fun invoke(url: String, file: File?, error: Exception?) {
        if (!activity.isDestroyed) {
            activity.runOnUiThread {
                holder.onPreloadDone(url, file, error)
            }
        }
    }
}
