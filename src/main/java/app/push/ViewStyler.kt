package app.push

import android.view.View
import theme.applyViewStyle

/** Paints a view (mostly a divider) with the current theme's palette colour at level; dividers use 1. */
object ViewStyler {
    @JvmStatic
    fun applyStyle(level: Int, view: View) {
        applyViewStyle(level, view)
    }
}
