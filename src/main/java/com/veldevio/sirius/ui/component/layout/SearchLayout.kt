package com.veldevio.sirius.ui.component.layout

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.AppSession
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.extension.setShape
import widget.SearchTextListener

/**
 * A search box: a search icon and one input line. The search listener gets the keyword when the
 * keyboard's search key or the icon is pressed; the text-change listener gets every edit.
 * With disableInput() the box only shows the hint and passes clicks to its own click listener.
 */
class SearchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView = ImageView(context)
    private val editText: EditText = EditText(context)
    private var searchListener: SearchTextListener? = null
    private var textChangeListener: SearchTextListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = (20 * resources.displayMetrics.density).toInt()
        iconView.setImageResource(R.drawable.ic_msg_search)
        addView(iconView, LayoutParams(iconSize, iconSize))
        editText.background = null
        editText.setSingleLine()
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick(this)
                true
            } else false
        }
        iconView.setOnClickListener { onSearchClick(this) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                textChangeListener?.onTextChanged(s?.toString().orEmpty())
            }
        })
        val theme = AppSession.theme
        editText.setTextColor(theme.textColor(1))
        editText.setHintTextColor(theme.textColor(3))
        setShape(theme.fillColor(1), floatArrayOf(18f, 18f, 18f, 18f), false)
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    /** The listener of submitted keywords (search key or icon). */
    fun setSearchListener(listener: SearchTextListener?) {
        searchListener = listener
    }

    /** The listener of every edit of the keyword. */
    fun setOnTextChangeListener(listener: SearchTextListener?) {
        textChangeListener = listener
    }

    fun getEditText(): EditText = editText

    fun getText(): String = editText.text?.toString().orEmpty()

    /** Makes the box a button: no typing, a click goes to this layout's click listener. */
    fun disableInput() {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isClickable = false
        editText.isLongClickable = false
        editText.setOnClickListener { performClick() }
        iconView.setOnClickListener { performClick() }
    }

    companion object {
        /** Submits the keyword in the box. */
        @JvmStatic
        fun onSearchClick(layout: SearchLayout) {
            handleSearch(layout, layout.getText())
        }

        /** Passes a keyword to the layout's search listener. */
        @JvmStatic
        fun handleSearch(layout: SearchLayout, value: String) {
            layout.searchListener?.onTextChanged(value.trim())
        }
    }
}
