package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.settings.handlers.ThemeClickListener
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * One attached image tile of a form (help, report): the picture, and a delete mark in its top
 * corner. A tap on the picture reports ([url], "preview", the picture), a tap on the mark
 * ([url], "delete", the mark) to the listener set with [setActionListener].
 */
class AttachImageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageView = AppCompatImageView(context)
    private val deleteIcon = AppCompatImageView(context)
    private var url: String? = null
    private var actionListener: ((Any?, String, View?) -> Unit)? = null

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFE0E0E0"))
            cornerRadius = AppUtils.dp2px(6f).toFloat()
        }
        imageView.clipToOutline = true
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        imageView.setOnClickListener(ThemeClickListener(this, 10))

        val markSize = AppUtils.dp2px(20f)
        deleteIcon.setImageResource(R.drawable.close)
        addView(deleteIcon, LayoutParams(markSize, markSize, Gravity.TOP or Gravity.END))
        deleteIcon.setOnClickListener { actionListener?.invoke(url, "delete", deleteIcon) }
    }

    /** Shows the image at [url] (a remote URL or a local path); the actions report this value. */
    fun setImageUrl(url: String?) {
        this.url = url
        IMImageLoader.displayImageUrl(imageView, url)
    }

    fun setActionListener(listener: ((data: Any?, action: String, view: View?) -> Unit)?) {
        actionListener = listener
    }

    companion object {
        /** The picture was tapped: asks the listener to preview it. */
        @JvmStatic
        fun onImageClick(layout: AttachImageLayout) {
            layout.actionListener?.invoke(layout.url, "preview", layout.imageView)
        }
    }
}
