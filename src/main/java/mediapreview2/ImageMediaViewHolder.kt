/*
 * Shows a single image message in the media preview. bindMessage decodes the message's JSON data
 * and shows a lost icon, the full image or a thumbnail, and in every case except the first two it
 * asks the message processor to download the source. onLoadProgress reacts to progress for the
 * matching URL: it updates the progress bar, and on success it displays the file and writes its
 * path back into the message data. The lost flag, set when the media is gone, makes onPlayerPause
 * show a toast. Tapping the image either exits the preview or resets the zoom.
 */
package mediapreview2

import android.util.Size
import android.view.View
import app.ui.handlers.ClickDispatcher
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMLoadProgress
import com.zenravan.im.android.core.IMMsgResourceType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.fileloader.FileLoadState
import com.zenravan.im.android.preview.R
import com.zenravan.im.android.ui.manager.IMImageMsgBody
import com.zenravan.im.android.ui.manager.IMImageMsgData
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.preview.IMMediaPreviewActivity
import com.zenravan.im.preview.player.THKVideoPlayerView
import com.zenravan.im.preview.view.CircleProgressBar
import com.zenravan.im.preview.view.ZoomableImageView

class ImageMediaViewHolder(liftOwner: IMMediaPreviewActivity, view: View) : BaseMediaViewHolder(liftOwner, view) {
    private val imageView = view.findViewById<ZoomableImageView>(R.id.iv_image)
    private val progressBar = view.findViewById<CircleProgressBar>(R.id.progress_dl)
    /**
     * True once the lost-media icon is shown; cleared on each bind.
     */
    private var lost = false
    init {
        imageView.setOnClickListener(ClickDispatcher(this, 13))
    }

    companion object {
        @JvmStatic
        fun onImageClick(holder: ImageMediaViewHolder) {
            val imageView = holder.imageView
            // At scale 1 a tap posts ExitPreview; while zoomed it only resets the zoom.
            if (imageView.currentScale() == 1f) {
                XEventBus.post("ExitPreview", "")
            } else {
                imageView.resetZoom()
            }
        }
    }

    /**
     * Caps the decode size at 16384 tall or 8192 wide and keeps the aspect ratio. Height is
     * checked first, and missing dimensions default to exactly these caps, so they take the plain
     * path. Example: width 4000, height 20000 gives 4000*16384/20000 = 3276 (integer division), so
     * Size(3276, 16384).
     */
    private fun showImage(imageMsgData: IMImageMsgData) {
        val height = imageMsgData.height ?: 16 * 1024
        val width = imageMsgData.width ?: 8 * 1024
        val imageView = imageView
        if (height > 16 * 1024) {
            IMImageLoader.displayImageByPathWithSize(
                imageView, imageMsgData.path!!,
                Size((width * 16 * 1024) / height, 16 * 1024))
        } else if (width > 8 * 1024) {
            IMImageLoader.displayImageByPathWithSize(imageView, imageMsgData.path!!,
                Size(8 * 1024, (height * 8 * 1024) / width))
        } else {
            IMImageLoader.displayImageByPath(imageView, imageMsgData.path!!)
        }
    }

    override fun bindMessage(message: Message) {
        super.bindMessage(message)
        // Reset before any early return so a recycled holder keeps neither the previous item's
        // lost state nor its progress bar.
        lost = false
        progressBar.visibility = View.GONE
        val msg = getMessage()

        if (msg == null) {
            return
        }

        if (msg.data != null) {
            val msgData = Gson().fromJson(msg.data, IMImageMsgData::class.java)
            // The media counts as lost only when both source and thumbnail have expired; a local
            // full path wins over the thumbnail and skips the download.
            if (msgData.expired == 1 && msgData.thumbExpired == 1) {
                imageView.setImageResource(com.zenravan.im.android.ui.R.drawable.ic_media_lost)
                lost = true
                return
            } else if (msgData.path != null) {
                showImage(msgData)
                return
            } else if (msgData.thumbnailPath != null) {
                IMImageLoader.displayDoNotAnimateByPath(imageView, msgData.thumbnailPath!!)
            }
        }

        // Reached with no data, no paths, or only a thumbnail shown as a placeholder; the source
        // download's progress comes back through onLoadProgress.
        val msg1 = getMessage()
        if (msg1 != null) {
            IMCoreManager.getMessageModule().getMsgProcessor(msg1.type)
                .downloadMsgContent(msg1, IMMsgResourceType.Source.value)
        }
    }

    override fun onLoadProgress(progress: IMLoadProgress) {
        val msg = getMessage()
        if (msg == null) {
            return
        }

        // Progress events are matched against the body's url, so events for other downloads are
        // ignored.
        val imgBody = Gson().fromJson(msg.content, IMImageMsgBody::class.java)
        if (imgBody.url != progress.url) {
            return
        }

        when (progress.state) {
            FileLoadState.Success.value -> {
                progressBar.visibility = View.GONE
                // Merges the downloaded path and the body's dimensions into the existing data, or
                // into a fresh object when data is null, and stores the result as JSON so a later
                // bind takes the path branch.
                val imgData = Gson().fromJson(msg.data, IMImageMsgData::class.java) ?: IMImageMsgData()
                imgData.height = imgBody.height
                imgData.width = imgBody.width
                imgData.path = progress.path
                showImage(imgData)
                msg.data = Gson().toJson(imgData)
            }
            FileLoadState.Ing.value,
            FileLoadState.Init.value -> {
                // Init and Ing both show the bar with the reported progress.
                progressBar.progress = progress.progress
                progressBar.visibility = View.VISIBLE
            }
            FileLoadState.Expired.value -> {
                // The lost icon replaces only an empty view, so a thumbnail that is already shown
                // stays when the source expires.
                if (imageView.drawable == null) {
                    imageView.setImageResource(com.zenravan.im.android.ui.R.drawable.ic_media_lost)
                    lost = true
                }
                progressBar.visibility = View.GONE
            }
            else -> progressBar.visibility = View.GONE
        }
    }

    override fun onPlayerPause(playerView: THKVideoPlayerView) {
        playerView.pause()
        // When the lost flag is set, pausing also tells the user that the media is lost.
        if (lost) {
            IMUIManager.getUiResourceProvider()?.showToast(
                imageView.context,
                imageView.context.getString(com.zenravan.im.android.ui.R.string.media_file_lost)
            )
        }
    }
}
