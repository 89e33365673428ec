/*
 * Base fragment for user grids that plays a like animation over a tapped user. showUserMenu
 * remembers the user and places a 40dp Lottie view in the window, centered on the tapped view.
 * When AnimationListener sees the animation end, it calls removeAndSendLike, which removes the
 * overlay and posts a like for the remembered user. Subclasses may override onLikeDismissed, and
 * openUserProfile opens the profile preview.
 */
package app.chat.users

import android.animation.Animator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.veldevio.sirius.repository.api.chatwall.vo.PostChatWallLikeReq
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import app.AppSession
import app.chat.message.BaseLocationFragment
import app.glide.options.WindowUtils

open class LikeAnimationFragment : BaseLocationFragment(), UserClickListener {

    /**
     * The view is built by LoadingViewFactory on first access and reused for every later tap.
     */
    private val animationViewLazy = lazy(LoadingViewFactory(this))
    private val animationView: LottieAnimationView by animationViewLazy
    /**
     * Overwritten by each tap; removeAndSendLike reads whichever user was tapped last.
     */
    private var user: BasisUserVo? = null

    final override fun showUserMenu(user: BasisUserVo, view: View) {
        this.user = user
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // The same view is re-added on each tap, and adding a view that is still attached to the
        // window manager fails, so it is detached first.
        if (animationView.parent != null) {
            windowManager.removeView(animationView)
        }

        // Center the animation over the clicked view.
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        val params = WindowManager.LayoutParams(AppUtils.dp2px(40f), AppUtils.dp2px(40f), WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.START or Gravity.TOP
        // Centers horizontally; e.g. a 200 px wide view with 40dp = 120 px gives x = left + 40.
        params.x = loc[0] + (view.width - AppUtils.dp2px(40f)) / 2
        // Window coordinates are shifted up by the status bar height, then centered vertically. A
        // 150 px tall view gives (120 - 150) / 2 = -15, so y ends up 15 px below the view's top.
        params.y = loc[1] - WindowUtils.getStatusBarHeight(requireActivity()) - (AppUtils.dp2px(40f) - view.height) / 2
        windowManager.addView(animationView, params)
        animationView.playAnimation()

    }

    open fun onLikeDismissed() {}

    fun openUserProfile(user: BasisUserVo) {
        UserInfoPreviewActivity.Starter.start(requireActivity(), user, false)
    }

    companion object {

        @JvmStatic
        fun removeAndSendLike(fragment: LikeAnimationFragment) {
            if (fragment.animationView.parent != null) {
                val windowManager = fragment.requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(fragment.animationView)
            }

            val user = fragment.user ?: return
            val subscriber = ContactActionSubscriber(fragment)
            fragment.showLoading()
            AppSession.chatWallApi.postLike(PostChatWallLikeReq(user.id))
                .compose(RxTransform.flowableToMain())
                .subscribeWith(subscriber)
            fragment.addSubscriber(subscriber)
        }
    }

    /**
     * Only the end of the animation acts; start, repeat and cancel do nothing.
     */
    class AnimationListener(private val fragment: LikeAnimationFragment) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            removeAndSendLike(fragment)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }
}
