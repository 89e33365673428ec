package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.utils.TextStyles
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * One row of a settings list: a title on the left, a content text on the right, then a red dot
 * and an arrow. The row itself takes the click listener; [setShape] and the like style its
 * background.
 */
class SettingItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleText = EmojiTextView(context)
    private val contentText = EmojiTextView(context)
    private val dotView = View(context)
    private val arrowIcon = AppCompatImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padH = AppUtils.dp2px(16f)
        val padV = AppUtils.dp2px(14f)
        setPadding(padH, padV, padH, padV)

        titleText.textSize = 15f
        titleText.maxLines = 1
        titleText.ellipsize = TextUtils.TruncateAt.END
        addView(titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        contentText.textSize = 13f
        contentText.maxLines = 1
        contentText.ellipsize = TextUtils.TruncateAt.END
        contentText.gravity = Gravity.END
        addView(contentText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = AppUtils.dp2px(8f)
        })

        val dotSize = AppUtils.dp2px(8f)
        dotView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        dotView.visibility = View.GONE
        addView(dotView, LayoutParams(dotSize, dotSize).apply { marginStart = AppUtils.dp2px(6f) })

        val arrowSize = AppUtils.dp2px(16f)
        arrowIcon.setImageResource(R.drawable.arrow)
        addView(arrowIcon, LayoutParams(arrowSize, arrowSize).apply { marginStart = AppUtils.dp2px(6f) })

        TextStyles.applyStyle(1, titleText)
        TextStyles.applyStyle(2, contentText)
    }

    /** Sets the title and the text on the right; a null or empty content hides the right text. */
    fun setContent(title: String?, content: String?) {
        titleText.text = title
        contentText.text = content
        contentText.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows or hides the arrow (first) and the red dot (second). */
    fun setIndicators(showArrow: Boolean, showDot: Boolean) {
        arrowIcon.visibility = if (showArrow) View.VISIBLE else View.GONE
        dotView.visibility = if (showDot) View.VISIBLE else View.GONE
    }

    /** Same as [setIndicators]. */
    fun setIndicatorsVisible(showArrow: Boolean, showDot: Boolean) {
        setIndicators(showArrow, showDot)
    }

    /**
     * Applies the theme's text style levels to the title and the content, and tints the arrow
     * with [color]; a null argument leaves that part as it is.
     */
    fun setStyle(titleStyle: Int? = null, contentStyle: Int? = null, color: Int? = null) {
        titleStyle?.let { TextStyles.applyStyle(it, titleText) }
        contentStyle?.let { TextStyles.applyStyle(it, contentText) }
        color?.let { arrowIcon.imageTintList = ColorStateList.valueOf(it) }
    }
}
