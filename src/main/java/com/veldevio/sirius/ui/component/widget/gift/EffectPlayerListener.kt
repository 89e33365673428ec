package com.veldevio.sirius.ui.component.widget.gift

import android.view.View
import com.ss.ugc.android.alpha_player.IPlayerAction

/** The video gift's player action: when the video ends, hides the video layer and ends the effect. */
class EffectPlayerListener internal constructor(private val view: SMEffectView) : IPlayerAction {

    override fun startAction() {}

    override fun endAction() {
        view.videoGiftView.visibility = View.GONE
        SMEffectView.dispatchFinish(view)
    }
}
