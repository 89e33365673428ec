package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The "add attachment" tile shown after the attached items while more may be added: a plus on a
 * rounded grey square. Its owner sets the click listener that opens the picker.
 */
class AppendixInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFF2F2F2"))
            cornerRadius = AppUtils.dp2px(6f).toFloat()
        }
        val icon = AppCompatImageView(context)
        icon.setImageResource(R.drawable.add)
        val size = AppUtils.dp2px(24f)
        addView(icon, LayoutParams(size, size, Gravity.CENTER))
        isClickable = true
    }
}
