package com.veldevio.sirius.ui.component.layout

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.AppSession
import com.zenravan.im.android.core.base.extension.setShape
import widget.SearchTextListener

/**
 * A titled text field of a form: the title (with a "*" when the field is required), an input box
 * showing the hint, and a "count/max" line under it. Callers read the text with getInputText().
 */
class InfoInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleView: TextView = TextView(context)
    val inputView: EditText = EditText(context)
    val countView: TextView = TextView(context)
    private var maxInputLength = Int.MAX_VALUE
    private var textChangeCallback: SearchTextListener? = null

    init {
        orientation = VERTICAL
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        countView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(inputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(countView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refresh()
                textChangeCallback?.onTextChanged(s?.toString().orEmpty())
            }
        })
    }

    /** Sets the title, the hint, whether the field is required, the length limit and the listener of text changes. */
    fun setup(
        hintText: String,
        helperText: String,
        isRequired: Boolean,
        maxInputLength: Int,
        textChangeCallback: SearchTextListener?
    ) {
        this.maxInputLength = maxInputLength
        this.textChangeCallback = textChangeCallback
        titleView.text = if (isRequired) "$hintText*" else hintText
        titleView.visibility = if (hintText.isEmpty()) View.GONE else View.VISIBLE
        inputView.hint = helperText
        inputView.filters = if (maxInputLength == Int.MAX_VALUE) arrayOf() else arrayOf(InputFilter.LengthFilter(maxInputLength))
        applyStyle()
        refresh()
    }

    /** Shows the "count/max" line; no line when the length is unlimited. */
    fun refresh() {
        val length = inputView.text?.length ?: 0
        countView.visibility = if (maxInputLength == Int.MAX_VALUE) View.GONE else View.VISIBLE
        countView.text = "$length/$maxInputLength"
    }

    /** Paints the title, input box and counter with the current theme. */
    fun applyStyle() {
        val theme = AppSession.theme
        titleView.setTextColor(theme.textColor(1))
        inputView.setTextColor(theme.textColor(1))
        inputView.setHintTextColor(theme.textColor(3))
        countView.setTextColor(theme.textColor(3))
        inputView.setShape(theme.fillColor(1), floatArrayOf(8f, 8f, 8f, 8f), false)
    }

    fun getInputText(): String = inputView.text?.toString().orEmpty()

    fun setInputText(text: String) {
        inputView.setText(text)
        inputView.setSelection(inputView.text?.length ?: 0)
    }

    fun setOnInputFocusListener(listener: View.OnFocusChangeListener) {
        inputView.onFocusChangeListener = listener
    }

    fun setOnInputFocusListener(listener: (Boolean) -> Unit) {
        inputView.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }
}
