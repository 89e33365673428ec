/*
 * Relays Glide load progress to MediaPreviewViewHolder.updateProgress on the preview activity's UI
 * thread; updates are dropped when the image view's context is not that activity.
 */
package mediapreview2

import com.zenravan.im.android.core.glide.GlideProgressListener
import com.zenravan.im.preview.IMMediaPreviewActivity

class ProgressListener(private val holder: MediaPreviewViewHolder) : GlideProgressListener {
    override fun onLoadProgress(url: String, state: Boolean, progress: Int) {
        val ctx = MediaPreviewViewHolder.getImageView(holder).context
        (ctx as? IMMediaPreviewActivity)?.runOnUiThread {
            MediaPreviewViewHolder.updateProgress(holder, url, state, progress)
        }
    }
}
