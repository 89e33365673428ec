package com.zenravan.im.android.ui.utils

import android.graphics.Color

/**
 * The colour with its alpha set to alpha (0..1) of full; red, green and blue are kept.
 */
fun Int.withAlpha(alpha: Float): Int {
    val a = (alpha.coerceIn(0f, 1f) * 255).toInt()
    return Color.argb(a, Color.red(this), Color.green(this), Color.blue(this))
}

@JvmName("withAlphaOf")
fun withAlpha(color: Int, alpha: Float): Int = color.withAlpha(alpha)
