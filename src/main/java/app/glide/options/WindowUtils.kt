/*
 * Returns the status bar height in pixels, reading window insets on Android R and above and a
 * system dimension resource otherwise.
 */
package app.glide.options

import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager

object WindowUtils {
    fun getStatusBarHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return when {
            // getInsetsIgnoringVisibility reports the height even while the status bar is hidden.
            windowManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> windowManager.currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top

            else -> {
                val resourceId =
                    context.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    context.resources.getDimensionPixelSize(resourceId)
                } else {
                    // Returns 0 when the platform has no status_bar_height resource.
                    0
                }
            }
        }
    }
}
