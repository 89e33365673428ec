/*
 * Shows one image page of a media preview. Binding first checks the image cache. A cached file is
 * shown directly; otherwise the thumbnail is shown while the full file preloads and its download
 * progress drives the progress bar. Progress and preload results are moved to the UI thread and
 * dropped unless their URL still matches the bound media, because a recycled holder may have been
 * rebound. release cancels any pending preload.
 */
package mediapreview

import android.util.Log
import android.view.View

import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.glide.GlideProgressListener
import com.zenravan.im.android.core.glide.GuildProgressInterceptor
import com.zenravan.im.preview.player.THKVideoPlayerView

import app.ui.binding.ZoomImageBinding

import preload.PreloadTask

import java.io.File

class ImageViewHolder(view: View) : MediaPreviewViewHolder(view) {
    private val binding = ZoomImageBinding.bind(view)
    /**
     * Last bound item; its source URL is the key for deciding whether a late callback still
     * belongs to this page.
     */
    private var media: MediaModel? = null
    /**
     * Pending full-file download, or null when none is running or the last one finished or failed.
     */
    private var preloadTask: PreloadTask<File>? = null


    /** The image's tap, as the image's own click listener runs it. */
    fun onImageClick() {
        // Runs the same listener a real tap runs, so the zoom and exit logic stays in one place.
        binding.image.performClick()
    }

    init {
        // Tapping at normal size posts ExitPreview to leave the preview. Tapping while zoomed only
        // resets the zoom.
        binding.image.setOnClickListener {
            if (!binding.image.isZoomed()) {
                XEventBus.post("ExitPreview", "")
            } else {
                binding.image.resetZoom()
            }
        }
    }

    override fun bindMedia(media: MediaModel) {
        this.media = media
        val context = this.itemView.context.applicationContext
        // The callback gets a local path when the source is cached and null when it is not, and
        // loadImage picks its branch on that.
        IMImageLoader.isCacheExisted(context, media.source) { path ->
            this.loadImage(media, path)
        }
    }

    override fun release() {
        preloadTask?.cancel()
    }

     private val progressListener = object : GlideProgressListener {
        // This can be called off the UI thread, so the update is posted with runOnUiThread. If the
        // context is not a BaseActivity, the update is dropped.
        override fun onLoadProgress(url: String, done: Boolean, progress: Int) {
            val activity = binding.image.context as? BaseActivity
            activity?.runOnUiThread {
                updateProgress(url, done, progress)
            }
        }
    }

    private fun loadImage(media: MediaModel, localPath: String?) {
        if (localPath != null) {
            Log.v("Size", File(localPath).length().toString())
            IMImageLoader.displayImageByPath(binding.image, localPath)
        } else {
            // The thumbnail fills the page at once while the full image is still loading.
            IMImageLoader.displayImageUrl(binding.image, media.thumbnail)
            this.media?.let {
                // Only the latest task is kept; the earlier one is cancelled first, so a fast
                // rebind cannot leave two downloads writing to this view.
                preloadTask?.cancel()
                val activity = binding.image.context as? BaseActivity
                // The preload is skipped once the activity is destroyed, since its callback and
                // error display need a live BaseActivity.
                if (activity != null && !activity.isDestroyed) {
                    // Only the latest task is kept. The earlier one is cancelled before being
                    // replaced.
                    preloadTask = IMImageLoader.preloadFile(
                        binding.image, it.source,
                        PreloadCallback(activity, this)
                    )
                    // Progress is matched by source URL, so only updates for this image's download
                    // reach updateProgress.
                    GuildProgressInterceptor.addListener(it.source, progressListener)
                }
            }

        }
    }

    fun onPreloadDone(url: String, file: File?, error: Exception?) {
        // Results for a URL other than the bound one, such as from before a rebind, are ignored.
        if (url == this.media?.source) {
            if (file != null) {
                this.preloadTask = null
                IMImageLoader.displayImageByPath(binding.image, file.path)
            }
            // This is checked separately from the file, so if both are non-null, the file is shown
            // and the error is reported as well.
            if (error != null) {
                this.preloadTask = null
                val contexts = binding.image.context
                (contexts as? BaseActivity)?.showErrorMessage(error)
            }
        }
    }

    private fun updateProgress(url: String, done: Boolean, progress: Int) {
        // Progress for URL A after the holder was rebound to URL B fails this check, so the old
        // download cannot move the new page's bar.
        if (url == this.media?.source) {
            if (done) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = progress
            }
        }
    }

    override fun attachVideoPlayer(playerView: THKVideoPlayerView) {
        // Image pages play no video, so the player handed in is detached rather than shown over
        // the image.
        playerView.detach()
    }

    companion object {
        /** A tap on the image: leaves the preview at normal size, otherwise resets the zoom. */
        @JvmStatic
        fun onImageClick(holder: ImageViewHolder) {
            if (!holder.binding.image.isZoomed()) {
                XEventBus.post("ExitPreview", "")
            } else {
                holder.binding.image.resetZoom()
            }
        }

        /** Shows the cached file at [localPath], or the thumbnail while the full image preloads. */
        @JvmStatic
        fun loadImage(holder: ImageViewHolder, media: MediaModel, localPath: String?) {
            holder.loadImage(media, localPath)
        }
    }
}
