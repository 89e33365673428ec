package com.veldevio.sirius.ui.component.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.AppSession
import app.ui.tag.TagListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R

/**
 * A form row for an avatar: the title on the left, the round picture on the right. A click on the
 * row tells the listener "input" (the caller opens a picker), and setUrl shows the chosen picture.
 */
class AvatarInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView = TextView(context)
    private val avatarView: ShapeableImageView = ShapeableImageView(context)
    private var listener: TagListener? = null
    private var url: String? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.setTextColor(AppSession.theme.textColor(1))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val size = (56 * resources.displayMetrics.density).toInt()
        app.push.ImageLoader.applyShape(ShapeAppearanceModel.builder(), size / 2, avatarView)
        avatarView.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        avatarView.setImageResource(R.drawable.default_avatar)
        addView(avatarView, LayoutParams(size, size))
        setOnClickListener { onAvatarClick(this) }
    }

    fun setup(title: String, listener: TagListener) {
        titleView.text = title
        this.listener = listener
    }

    /** The picked picture's URL, or null while none is chosen. */
    fun url(): String? = url

    fun setUrl(url: String?) {
        this.url = url
        if (url.isNullOrEmpty()) {
            avatarView.setImageResource(R.drawable.default_avatar)
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.default_avatar).into(avatarView)
        }
    }

    companion object {
        @JvmStatic
        fun onAvatarClick(layout: AvatarInputLayout) {
            layout.listener?.onTagSelected("input")
        }
    }
}
