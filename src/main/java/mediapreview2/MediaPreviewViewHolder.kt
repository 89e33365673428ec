/*
 * Shows an image media item in the preview; the item comes from converting the message through the
 * provider for its type. bindMessage shows the thumbnail when there is no source URL. Otherwise it
 * checks the image cache and passes UserMapper(1, this, item)'s invoke as the callback. loadMedia
 * displays a local path directly, or it shows the thumbnail, starts a preload of the source and
 * registers a progress listener for that URL. Download results reach onFileLoaded through
 * DownloadCallback, and progress reaches updateProgress through ProgressListener, both on the UI
 * thread and both ignored unless the URL matches the current item's source URL.
 */
package mediapreview2

import android.util.Size
import android.view.View
import app.settings.handlers.NavigationActionClickListener
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.glide.GuildProgressInterceptor
import com.zenravan.im.android.core.module.internal.UserMapper
import com.zenravan.im.android.preview.R
import com.zenravan.im.android.ui.manager.IMMsgMediaItem
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.preview.IMMediaPreviewActivity
import com.zenravan.im.preview.player.THKVideoPlayerView
import com.zenravan.im.preview.view.CircleProgressBar
import com.zenravan.im.preview.view.ZoomableImageView
import java.io.File
import kotlin.math.min
import preload.PreloadTask

class MediaPreviewViewHolder(liftOwner: IMMediaPreviewActivity, view: View) :
    BaseMediaViewHolder(liftOwner, view) {
    private val imageView = view.findViewById<ZoomableImageView>(R.id.iv_image)
    private val progressBar = view.findViewById<CircleProgressBar>(R.id.progress_dl)
    /**
     * Replaced on each bind; callback URLs are compared against it so that results for a recycled
     * holder's earlier item are dropped.
     */
    private var mediaItem: IMMsgMediaItem? = null
    /**
     * The in-flight source preload; cancelled before a new one starts and cleared once a file or
     * an error arrives.
     */
    private var preloadRequest: PreloadTask<File>? = null
    /**
     * One listener instance per holder, registered again for each preloaded URL.
     */
    private val progressListener = ProgressListener(this)

    init {
        imageView.setOnClickListener(NavigationActionClickListener(this, 14))
    }

    companion object {
        @JvmStatic
        fun onImageClick(holder: MediaPreviewViewHolder) {
            val imageView = holder.imageView
            // An unzoomed tap exits the preview; a zoomed tap resets the zoom.
            if (imageView.currentScale() == 1f) {
                XEventBus.post("ExitPreview", "")
            } else {
                imageView.resetZoom()
            }
        }

        @JvmStatic
        fun onFileLoaded(holder: MediaPreviewViewHolder, url: String, file: File?, e: Exception?) {
            val item = holder.mediaItem ?: return
            if (url != item.sourceUrl) {
                return
            }
            // File and error are checked separately: either one ends the pending request, but only
            // a file is displayed.
            if (file != null) {
                holder.preloadRequest = null
                holder.displayImage(file.path)
            }
            if (e != null) {
                holder.preloadRequest = null
            }
        }

        @JvmStatic
        fun loadMedia(holder: MediaPreviewViewHolder, item: IMMsgMediaItem, localPath: String?) {
            val imageView = holder.imageView
            if (localPath != null) {
                holder.displayImage(localPath)
            } else {
                // The thumbnail shows while the source preloads; the source URL comes from the
                // holder's current item, not from the item argument.
                IMImageLoader.displayImageUrl(imageView, item.thumbnailUrl)
                val current = holder.mediaItem
                if (current != null) {
                    val srcUrl = current.sourceUrl
                    if (srcUrl != null) {
                        val activity = imageView.context as? IMMediaPreviewActivity
                        // No preload starts when the context is not a live preview activity.
                        if (activity != null && !activity.isDestroyed) {
                            // Cancelling the previous request keeps at most one preload per
                            // holder.
                            holder.preloadRequest?.cancel()
                            holder.preloadRequest = IMImageLoader.preloadFile(imageView, srcUrl, DownloadCallback(activity, holder))
                            GuildProgressInterceptor.addListener(srcUrl, holder.progressListener)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getImageView(holder: MediaPreviewViewHolder): ZoomableImageView {
            return holder.imageView
        }

        @JvmStatic
        fun updateProgress(holder: MediaPreviewViewHolder, url: String, state: Boolean, progress: Int) {
            val progressBar = holder.progressBar
            val item = holder.mediaItem
            // A true state means loading finished and hides the bar; otherwise the bar shows the
            // progress value.
            if (url == item?.sourceUrl) {
                if (state) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = progress
                }
            }
        }
    }

    /**
     * Uses the same size caps as the image holder, but missing dimensions default to the screen's
     * shorter side. Example: width 10000, height 5000 is over the width cap, giving
     * 5000*8192/10000 = 4096, so Size(8192, 4096).
     */
    private fun displayImage(path: String) {
        val item = mediaItem ?: return
        val minSide = min(AppUtils.instance().screenWidth, AppUtils.instance().screenHeight)
        val rh = item.height ?: minSide
        val width = item.width ?: minSide
        val imageView = imageView
        if (rh > 16 * 1024) {
            IMImageLoader.displayImageByPathWithSize(imageView, path,
                Size((width * 16 * 1024) / rh, 16 * 1024))
        } else if (width > 8 * 1024) {
            IMImageLoader.displayImageByPathWithSize(imageView, path,
                Size(8 * 1024, (rh * 8 * 1024) / width))
        } else {
            IMImageLoader.displayImageByPath(imageView, path)
        }
    }

    override fun bindMessage(message: Message) {
        super.bindMessage(message)
        // Hides any progress bar left from a previous item before rebinding.
        progressBar.visibility = View.GONE
        mediaItem = IMUIManager.getMsgIVProviderByMsgType(message.type).msgToMediaItem(message)
        mediaItem?.let {
            if (it.sourceUrl == null) {
                IMImageLoader.displayImageUrl(imageView, it.thumbnailUrl)
            } else {
                // With a source URL, the cache lookup result decides the next step through the
                // UserMapper callback.
                IMImageLoader.isCacheExisted(itemView.context.applicationContext, it.sourceUrl!!,
                    UserMapper(1, this, it)::invoke)
            }
        }
    }

    override fun onPlayerPause(playerView: THKVideoPlayerView) {
        playerView.pause()
    }
}
