package com.veldevio.sirius.ui.component.layout

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.AppSession

/** A form row with a title on the left and a whole-number input on the right. */
class NumberInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView = TextView(context)
    private val inputView: EditText = EditText(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val theme = AppSession.theme
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView.setTextColor(theme.textColor(1))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        inputView.background = null
        inputView.inputType = InputType.TYPE_CLASS_NUMBER
        inputView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        inputView.setSingleLine()
        inputView.setTextColor(theme.textColor(1))
        inputView.setHintTextColor(theme.textColor(3))
        addView(inputView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /** The typed number, or null when the box is empty or holds no whole number. */
    fun getNumber(): Long? = inputView.text?.toString()?.trim()?.toLongOrNull()
}
