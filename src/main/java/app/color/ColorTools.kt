package app.color

import app.AppSession
import com.zenravan.im.android.ui.utils.withAlpha

/** Colours taken from the current theme. */
object ColorTools {
    /** Theme colour [level] with the given alpha (0 to 1). */
    @JvmStatic
    fun alphaColor(alpha: Float, level: Int): Int = AppSession.theme.color(level).withAlpha(alpha)
}
