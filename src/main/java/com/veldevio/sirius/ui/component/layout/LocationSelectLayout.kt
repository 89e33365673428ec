package com.veldevio.sirius.ui.component.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.map.vo.LocationVo
import com.zenravan.im.android.core.base.extension.setShape

/** The "add location" chip of the publish page: shows the chosen place's address, or a prompt while none is set. */
class LocationSelectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView = TextView(context)

    /** The chosen place, or null. */
    var location: LocationVo? = null
        set(value) {
            field = value
            textView.text = value?.address ?: context.getString(R.string.add_location)
            textView.setTextColor(if (value != null) AppSession.theme.tintColor() else AppSession.theme.textColor(2))
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (10 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setSingleLine()
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setShape(AppSession.theme.fillColor(2), floatArrayOf(14f, 14f, 14f, 14f), false)
        location = null
    }
}
