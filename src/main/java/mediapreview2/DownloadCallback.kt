/*
 * Download result callback that, unless the preview activity is destroyed, passes url, file and
 * error to MediaPreviewViewHolder.onFileLoaded on the UI thread.
 */
package mediapreview2

import com.zenravan.im.preview.IMMediaPreviewActivity
import java.io.File

class DownloadCallback(val activity: IMMediaPreviewActivity, val holder: MediaPreviewViewHolder) : (String, File?,Exception?) -> Unit {
    override fun invoke(url: String, file: File?, e: Exception?) {
        if (!activity.isDestroyed) {
            activity.runOnUiThread { MediaPreviewViewHolder.onFileLoaded(holder, url, file, e) }
        }
    }
}
