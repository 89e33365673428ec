package com.veldevio.sirius.ui.utils

import android.widget.TextView
import app.AppSession

/** Gives a text view the current theme's text colour of the given level (1 primary, 2 secondary, …). */
object TextStyles {
    @JvmStatic
    fun applyStyle(level: Int, view: TextView) {
        view.setTextColor(AppSession.theme.textColor(level))
    }
}
