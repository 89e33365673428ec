package mediapreview2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.core.IMLoadProgress
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.preview.player.THKVideoPlayerView

/**
 * One page of the message media previewer: it holds the message it shows, and hears of its
 * file's load progress and of the shared player pausing.
 */
abstract class BaseMediaViewHolder(protected val lifecycleOwner: LifecycleOwner, view: View) :
    RecyclerView.ViewHolder(view) {
    private var message: Message? = null

    /** Shows [message] on this page; subclasses call super first. */
    open fun bindMessage(message: Message) {
        this.message = message
    }

    /** The message bound last, or null before the first bind. */
    fun getMessage(): Message? = message

    /** A file of a message was loaded further; pages check that it is their own. */
    open fun onLoadProgress(progress: IMLoadProgress) {}

    /** The page is left: the shared player stops. */
    open fun onPlayerPause(playerView: THKVideoPlayerView) {
        playerView.pause()
    }
}
