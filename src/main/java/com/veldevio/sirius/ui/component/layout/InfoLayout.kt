package com.veldevio.sirius.ui.component.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import com.zenravan.im.android.core.base.extension.setShape

/** A rounded panel with a small title above a block of text (a bio, a description). */
class InfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView = EmojiTextView(context)
    private val contentView: TextView = EmojiTextView(context)

    init {
        orientation = VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Paints the panel with backgroundColor and shows the title and the content (blank when null). */
    fun setInfo(backgroundColor: Int, title: String, content: String?) {
        val theme = AppSession.theme
        setShape(backgroundColor, floatArrayOf(12f, 12f, 12f, 12f), false)
        titleView.setTextColor(theme.textColor(2))
        contentView.setTextColor(theme.textColor(1))
        titleView.text = title
        contentView.text = content.orEmpty()
    }

    fun contentView(): TextView = contentView
}
