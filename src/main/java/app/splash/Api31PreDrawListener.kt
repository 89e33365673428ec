package app.splash

import android.view.View
import android.view.ViewTreeObserver

/**
 * On Android 12 and later the system splash stays while no frame of the content is drawn, so the
 * listener holds the draw while the helper's condition says so, then removes itself.
 */
internal class Api31PreDrawListener(
    private val helper: SplashScreenHelper.Api31SplashHelper,
    private val view: View
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (helper.getKeepOnScreenCondition()?.shouldKeepOnScreen() == true) {
            return false
        }
        view.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
