package app.call.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a call/match video frame to a rectangle with corners of radius px. */
class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
