/*
 * Shows a video page as its thumbnail. When a player is attached, it turns off live-photo mode,
 * places the player in the root layout and plays the source. With no media bound, attaching does
 * nothing.
 */
package mediapreview

import android.view.View

import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.preview.player.THKVideoPlayerView

import app.ui.binding.ImageItemBinding

class VideoViewHolder(view: View) : MediaPreviewViewHolder(view) {
    private val binding = ImageItemBinding.bind(view)
    private var media: MediaModel? = null

    init {
        // Setting a listener, even an empty one, makes the image clickable, so taps on it are
        // consumed here.
        binding.image.setOnClickListener {

        }
    }

    override fun bindMedia(media: MediaModel) {
        this.media = media
        IMImageLoader.displayImageUrl(binding.image, media.thumbnail)
    }

    override fun release() {
    }

    override fun attachVideoPlayer(playerView: THKVideoPlayerView) {
        val m = media ?: return
        // Live-photo mode is turned off on each attach because LivePhotoViewHolder turns it on for
        // the same kind of player.
        playerView.setLivePhoto(false)
        playerView.attachTo(binding.rootLayout)
        playerView.playUrl(m.source)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
