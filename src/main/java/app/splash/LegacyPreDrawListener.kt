package app.splash

import android.view.View
import android.view.ViewTreeObserver

/**
 * Holds back the first frame of the content while the helper's condition keeps the splash on
 * screen; once it lets go, the listener removes itself and drawing goes on.
 */
internal class LegacyPreDrawListener(
    private val helper: SplashScreenHelper.LegacySplashHelper,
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
