package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.utils.TextStyles
import com.zenravan.im.android.core.base.IMImageLoader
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
    private val imageView = ShapeableImageView(context)
    private var topDivider = false
    private var bottomDivider = false
    private val dividerPaint = Paint().apply { color = Color.parseColor("#1F808080") }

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

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.visibility = View.GONE
        addView(imageView, LayoutParams(0, 0).apply { marginStart = AppUtils.dp2px(8f) })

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

    /** A larger row (the AI character form): the title at [titleSize] sp and the arrow [arrowSize] dp square. */
    fun textSize(titleSize: Float, arrowSize: Float) {
        titleText.textSize = titleSize
        arrowIcon.layoutParams = arrowIcon.layoutParams.apply {
            width = AppUtils.dp2px(arrowSize)
            height = AppUtils.dp2px(arrowSize)
        }
    }

    /** Sets the title and the text on the right; a null or empty content hides the right text. */
    fun setContent(title: String?, content: String?) {
        titleText.text = title
        contentText.text = content
        contentText.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the picture at [url] on the right, [size] px square with [corner] px corners. */
    fun setImage(size: Int, corner: Int, url: String) {
        imageView.layoutParams = (imageView.layoutParams as LayoutParams).apply {
            width = size
            height = size
        }
        imageView.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(corner.toFloat()).build()
        imageView.visibility = View.VISIBLE
        IMImageLoader.displayImageUrl(imageView, url)
    }

    /** Shows or hides the arrow (first) and the red dot (second). */
    fun setIndicators(showArrow: Boolean, showDot: Boolean) {
        arrowIcon.visibility = if (showArrow) View.VISIBLE else View.GONE
        dotView.visibility = if (showDot) View.VISIBLE else View.GONE
    }

    /** Draws a hairline along the top and/or bottom edge of the row. */
    fun setDividers(top: Boolean, bottom: Boolean) {
        topDivider = top
        bottomDivider = bottom
        setWillNotDraw(!(top || bottom))
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val h = AppUtils.dp2px(0.5f).coerceAtLeast(1).toFloat()
        if (topDivider) canvas.drawRect(paddingLeft.toFloat(), 0f, (width - paddingRight).toFloat(), h, dividerPaint)
        if (bottomDivider) {
            canvas.drawRect(paddingLeft.toFloat(), height - h, (width - paddingRight).toFloat(), height.toFloat(), dividerPaint)
        }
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

    /** Colours the text on the right (e.g. a pending count in the tint colour). */
    fun setValueColor(color: Int) {
        contentText.setTextColor(color)
    }
}
