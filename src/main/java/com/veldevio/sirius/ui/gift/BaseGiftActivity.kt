package com.veldevio.sirius.ui.gift

import android.view.ViewGroup
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.component.widget.gift.SMEffectView

/**
 * A screen where gifts are sent (moment detail, AI character): a sent gift plays its effect over
 * the whole screen. Subclasses add their own bookkeeping in onGiftSent and call super.
 */
open class BaseGiftActivity : BaseShareActivity() {

    private var giftEffectView: SMEffectView? = null

    /** count gifts were sent. */
    open fun onGiftSent(gift: GiftVo, count: Int) {
        showGiftEffect(gift, count)
    }

    /** Plays the gift's effect (Lottie zip or video) in a layer over the content. */
    fun showGiftEffect(gift: GiftVo, count: Int) {
        val view = giftEffectView ?: SMEffectView(this).also {
            findViewById<ViewGroup>(android.R.id.content).addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            giftEffectView = it
        }
        SMEffectView.playEffect(view, gift.animateUrl)
    }
}
