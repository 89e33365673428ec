package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * An icon followed by a short text on one line: the like / comment counters of a moment's footer
 * and the share sheet's tags. Tapping it is the caller's click listener on the whole layout.
 */
class IconTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The icon; the like animation is placed over it. */
    val iconView: AppCompatImageView = AppCompatImageView(context)

    private val textView: EmojiTextView = EmojiTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(iconView, LayoutParams(AppUtils.dp2px(20f), AppUtils.dp2px(20f)))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = AppUtils.dp2px(4f)
        })
    }

    /** A null or empty text hides the text, leaving the icon alone. */
    fun setIconText(icon: Drawable?, text: String?) {
        iconView.setImageDrawable(icon)
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    /** The footer-button look: 14sp text, padded so the whole pill is easy to tap. */
    fun applyStyle() {
        textView.textSize = 14f
        setPadding(AppUtils.dp2px(16f), AppUtils.dp2px(8f), AppUtils.dp2px(16f), AppUtils.dp2px(8f))
    }
}
