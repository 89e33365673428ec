package mediapreview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.preview.player.THKVideoPlayerView

/**
 * One page of the media preview: an image, a video or a live photo.
 */
abstract class MediaPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** Shows [media] on this page. */
    abstract fun bindMedia(media: MediaModel)

    /** Stops what the page loads or plays. */
    abstract fun release()

    /** Puts the shared player into this page, for a video or live photo. */
    abstract fun attachVideoPlayer(playerView: THKVideoPlayerView)
}
