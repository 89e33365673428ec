package com.veldevio.sirius.ui.moment.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * One counter of a moment's footer (comments, likes): an icon followed by its count. The whole
 * layout takes the click listener; the like animation is placed over [getIconView].
 */
class MomentActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = AppCompatImageView(context)
    private val textView = EmojiTextView(context)
    private var contentColor: Int? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView, LayoutParams(AppUtils.dp2px(20f), AppUtils.dp2px(20f)))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = AppUtils.dp2px(4f)
        })
        textView.textSize = 13f
    }

    fun getIconView(): AppCompatImageView = iconView

    /** The colour of the count text; [refresh] applies it. */
    fun setContentColor(color: Int) {
        contentColor = color
    }

    /** Applies the content colour and redraws. */
    fun refresh() {
        contentColor?.let { textView.setTextColor(it) }
        invalidate()
    }

    fun setIconAndText(icon: Drawable?, text: String?) {
        iconView.setImageDrawable(icon)
        textView.text = text
    }
}
