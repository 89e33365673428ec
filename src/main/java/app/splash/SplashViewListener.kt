/*
 * Watches the decor view's children for the platform SplashScreenView. When one is added, it
 * computes the system window insets of the splash view's root view and then unregisters itself
 * from the decor view. Later additions are therefore ignored, and removals are never handled.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.veldevio.sirius.ui.login.WelcomeActivity

class SplashViewListener internal constructor(
    helper: SplashScreenHelper.Api31SplashHelper?,
    private val activity: WelcomeActivity?
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is SplashScreenView) {
            // Compute the system window insets of the splash screen's root view
            val insets = WindowInsets.Builder().build()
            val frame = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            val result = child.getRootView().computeSystemWindowInsets(insets, frame)
            if (result === insets) {
                frame.isEmpty()
            }
            // Clearing the hierarchy listener makes this one-shot, so only the first splash view
            // triggers this work; activity must be non-null here or !! throws.
            val decorView = activity!!.getWindow().getDecorView() as ViewGroup?
            decorView!!.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
