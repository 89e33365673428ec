package com.zenravan.im.android.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.widget.EditText

object ScreenUtils {

    /**
     * True when the context's activity runs in split-screen or another multi-window mode.
     */
    @JvmStatic
    fun isMultiWindowMode(context: Context): Boolean {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx.isInMultiWindowMode
            }
            ctx = ctx.baseContext
        }
        return false
    }

    /**
     * Tints the text cursor; before Android 10 the cursor drawable can't be set, so it is left.
     */
    @JvmStatic
    fun setCursorColorCompat(editText: EditText, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cursor = GradientDrawable().apply {
                setColor(color)
                setSize((2 * editText.resources.displayMetrics.density).toInt(), editText.lineHeight)
            }
            editText.textCursorDrawable = cursor
        }
    }
}
