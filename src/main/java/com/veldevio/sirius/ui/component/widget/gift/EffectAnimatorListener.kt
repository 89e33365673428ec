/*
 * Ends a Lottie gift effect: when the animation finishes it hides the SMEffectView's Lottie view
 * and notifies that view's finishListener, if set; start, cancel and repeat do nothing.
 */
package com.veldevio.sirius.ui.component.widget.gift

import android.animation.Animator
import android.view.View

class EffectAnimatorListener internal constructor(private val view: SMEffectView)
    : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val animationView = view.animationView;
        animationView.visibility = View.GONE;

        view.finishListener?.onFinish()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
