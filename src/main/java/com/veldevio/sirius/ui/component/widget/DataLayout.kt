package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.emoji2.widget.EmojiTextView
import com.veldevio.sirius.ui.utils.TextStyles

/**
 * One cell of a statistics grid (profile page): a count over its label. The owner sets the label
 * once, then the [value] text as data arrives.
 */
class DataLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val valueText = EmojiTextView(context)
    private val labelText = EmojiTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        valueText.textSize = 16f
        valueText.gravity = Gravity.CENTER
        valueText.text = "-"
        labelText.textSize = 12f
        labelText.gravity = Gravity.CENTER
        addView(valueText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(labelText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        TextStyles.applyStyle(2, labelText)
    }

    /** The count shown above the label. */
    var value: String?
        get() = valueText.text?.toString()
        set(text) {
            valueText.text = text
        }

    fun setLabel(label: String?) {
        labelText.text = label
    }

    fun setValueColor(color: Int) {
        valueText.setTextColor(color)
    }
}
