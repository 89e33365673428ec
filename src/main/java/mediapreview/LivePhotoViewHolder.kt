/*
 * Shows a live-photo page. The thumbnail is shown until a player is attached. Attaching hides the
 * image and plays the source in live-photo mode inside the root layout. Tapping the image resumes
 * that player if it is paused.
 */
package mediapreview

import android.view.View

import androidx.core.view.children

import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.preview.player.THKVideoPlayerView

import app.ui.binding.ImagePreviewBinding

class LivePhotoViewHolder(view: View) : MediaPreviewViewHolder(view) {
    private val binding = ImagePreviewBinding.bind(view)
    private var media: MediaModel? = null

    init {
        binding.image.setOnClickListener {
            this.startLivePhoto()
        }
    }

    override fun bindMedia(media: MediaModel) {
        this.media = media
        // Binding shows the image again because attachVideoPlayer hides it, and a recycled holder
        // may come back with the image still gone.
        binding.image.visibility = View.VISIBLE
        IMImageLoader.displayImageUrl(binding.image, media.thumbnail)
        // Keeps the badge drawn above the image after the thumbnail loads.
        binding.imageBadge.bringToFront()
    }

    override fun release() {
    }

    // Resumes the player already attached to the video container, if it is paused
    fun startLivePhoto() {
        (binding.rootLayout.children.firstOrNull() as? THKVideoPlayerView)?.let {
            if (!it.isPlaying()) {
                it.resume()
            }
        }
    }

    override fun attachVideoPlayer(playerView: THKVideoPlayerView) {
        LLog.d("attachVideoPlayer", "sss")
        // With no media bound, nothing is attached and the thumbnail stays visible.
        val m = media ?: return
        binding.image.visibility = View.GONE
        binding.image.resetZoom()
        playerView.attachTo(binding.rootLayout)
        // Live-photo mode is set on each attach because VideoViewHolder turns it off on the same
        // kind of player.
        playerView.setLivePhoto(true)
        playerView.playUrl(m.source)
    }
}
