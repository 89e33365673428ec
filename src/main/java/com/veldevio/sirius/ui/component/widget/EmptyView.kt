package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * What a list shows while it has nothing: an icon over a "no data" line, centred.
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val icon = AppCompatImageView(context)
    private val label = AppCompatTextView(context)

    /** Whether the list is empty at present (this view is then shown). */
    private var empty = false

    fun isEmptyShown(): Boolean = empty

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        icon.setImageResource(R.drawable.ic_group_notice_empty)
        val size = AppUtils.dp2px(96f)
        addView(icon, LayoutParams(size, size))
        label.setText(R.string.no_data)
        label.setTextColor(Color.GRAY)
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        label.gravity = Gravity.CENTER
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = AppUtils.dp2px(8f)
        addView(label, params)
    }

    /** Records whether the list is empty; the owner sets the visibility alongside. */
    fun setShowing(showing: Boolean) {
        empty = showing
    }
}
