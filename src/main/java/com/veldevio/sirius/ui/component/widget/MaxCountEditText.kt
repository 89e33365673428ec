/*
 * A multi-line text input with a "length/limit" counter pinned to its bottom-end corner. Setting
 * maxCount installs a length filter on the input and refreshes the counter. Each edit refreshes
 * the counter first, then passes the whole text to the optional listener. The companion's setup
 * applies the limit before the starting text, so the starting text is held to that limit.
 */
package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.zenravan.im.android.core.base.utils.AppUtils
import widget.SearchTextListener

/**
 * A multi-line input that takes at most [maxCount] characters, with a "count/max" label at its
 * bottom end; the owner hears each change through the text change listener.
 */
class MaxCountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Sets the hint, the limit, the colour of the count label, the starting text (may be null),
         * the text colour, the text size in sp and the input's least height in px.
         */
        fun setup(
            view: MaxCountEditText,
            title: String?,
            maxCount: Int,
            selectTextColor: Int,
            hint: String?,
            textColor: Int,
            textSize: Int,
            minHeight: Int
        ) {
            view.editText.hint = title
            view.maxCount = maxCount
            view.countText.setTextColor(selectTextColor)
            view.editText.setTextColor(textColor)
            // Keeps the text colour's RGB and sets its alpha to half, so 0xFF333333 gives a
            // 0x80333333 hint.
            view.editText.setHintTextColor(textColor and 0x00FFFFFF or 0x80000000.toInt())
            view.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            view.editText.minHeight = minHeight
            // A non-null argument here becomes the starting text. It passes through the length
            // filter and fires the listener.
            if (hint != null) view.setText(hint)
            view.updateCount()
        }
    }

    val editText = AppCompatEditText(context)
    private val countText = AppCompatTextView(context)
    private var listener: SearchTextListener? = null

    var maxCount: Int = 500
        set(value) {
            field = value
            // Replaces every earlier input filter with this single one, which counts UTF-16 chars
            // just as the counter does.
            editText.filters = arrayOf(InputFilter.LengthFilter(value))
            updateCount()
        }

    /** The current input. */
    val text: String
        get() = editText.text?.toString() ?: ""

    init {
        val pad = AppUtils.dp2px(12f)
        editText.background = null
        editText.gravity = Gravity.TOP or Gravity.START
        // The 28dp bottom padding keeps typed lines clear of the counter drawn over the input's
        // bottom edge.
        editText.setPadding(pad, pad, pad, AppUtils.dp2px(28f))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        countText.setTextColor(Color.GRAY)
        val countParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END)
        countParams.setMargins(pad, pad, pad, AppUtils.dp2px(8f))
        addView(countText, countParams)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter is refreshed before the listener runs, so a listener reading the
                // counter sees the new count.
                updateCount()
                listener?.onTextChanged(s?.toString() ?: "")
            }
        })
        // A property initializer skips the setter, so this assignment is what installs the filter
        // and shows "0/500".
        maxCount = 500
    }

    fun setText(value: String?) {
        editText.setText(value ?: "")
        // Moves the caret to the end. Null input has become "", so the caret lands at 0.
        editText.setSelection(editText.text?.length ?: 0)
    }

    fun setTextChangeListener(listener: SearchTextListener?) {
        this.listener = listener
    }

    private fun updateCount() {
        // For example, 12 characters under the default limit reads "12/500".
        countText.text = "${text.length}/$maxCount"
    }
}
