/*
 * Builds a new video player view on the fragment's context on every invocation, so the fragment
 * must be attached when it is called.
 */
package app.moment

import android.content.Context
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.zenravan.im.preview.player.THKVideoPlayerView

class VideoPlayerProvider(private val fragment: MomentBaseFragment) : Function0<THKVideoPlayerView?> {
    override fun invoke(): THKVideoPlayerView {
        val context: Context = fragment.requireContext()
        return THKVideoPlayerView(context)
    }
}
