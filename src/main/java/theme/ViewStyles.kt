package theme

import android.view.View
import app.AppSession

/** Paints the view's background with the current theme's palette colour at level (dividers use 1). */
fun applyViewStyle(level: Int, view: View) {
    view.setBackgroundColor(AppSession.theme.color(level))
}
