package com.veldevio.sirius.ui.component.widget.gift

import android.view.View
import com.ss.ugc.android.alpha_player.IPlayerAction

/**
 * Playback of a video gift effect in an SMEffectView: when the video ends (or fails) the video
 * layer hides and the view's finish listener is told.
 */
class EffectPlayerListener(private val view: SMEffectView) : IPlayerAction {
    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {}

    override fun startAction() {
        view.post { view.videoGiftView.visibility = View.VISIBLE }
    }

    override fun endAction() {
        view.post {
            view.videoGiftView.visibility = View.GONE
            SMEffectView.dispatchFinish(view)
        }
    }
}
