package com.veldevio.sirius.ui.gift

import android.view.View
import android.view.ViewGroup
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.component.widget.gift.SMEffectView

/**
 * Base of the shareable screens whose subject can be given gifts (a moment, an AI character, a
 * template). A gift sent from such a screen plays its animation over the whole content.
 */
open class BaseGiftActivity : BaseShareActivity() {

    private var effectView: SMEffectView? = null

    /** Clicks on the screen's own header icons; the screen decides by the view id. */
    open fun onViewClick(v: View) {
    }

    /** The toolbar's menu and action icons report here; the screen's own handler gets them. */
    override fun onHeaderClick(v: View?) {
        if (v != null) onViewClick(v)
    }

    /** Called after count of gift were sent from this screen; plays the gift's animation. */
    open fun onGiftSent(gift: GiftVo, count: Int) {
        showGiftEffect(gift, count)
    }

    /**
     * Plays the gift's animation in a full-size view laid over android.R.id.content, created once.
     * A gift without an animation shows nothing.
     */
    fun showGiftEffect(gift: GiftVo, count: Int) {
        val url = gift.animateUrl ?: return
        val view = effectView ?: SMEffectView(this).also {
            findViewById<ViewGroup>(android.R.id.content).addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            effectView = it
        }
        SMEffectView.playEffect(view, url)
    }
}
