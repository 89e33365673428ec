package com.veldevio.sirius.ui.component.layout

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.ui.handlers.NavigationClickListener
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import widget.SearchTextListener

/**
 * A search box: a search icon and one line of input. Typing reports the text to the search
 * listener once the typing pauses; the icon or the keyboard's search key report it at once.
 */
class SearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told the keyword of each search. */
    interface SearchListener {
        fun onSearchComplete(keyword: String?)
    }

    companion object {
        /** The search icon: the current text is searched at once. */
        fun onSearchClick(layout: SearchLayout) {
            handleSearch(layout, layout.editText.text?.toString() ?: "")
        }

        /** A settled text (typing paused, or the search key) goes to the listeners. */
        fun handleSearch(layout: SearchLayout, text: String) {
            layout.textListener?.onTextChanged(text)
            layout.searchListener?.onSearchComplete(text)
        }
    }

    private val icon = AppCompatImageView(context)
    private val editText = AppCompatEditText(context)
    private val typed = PublishSubject.create<String>()
    private var typing: Disposable? = null
    private var textListener: SearchTextListener? = null
    private var searchListener: SearchListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = AppUtils.dp2px(10f)
        setPadding(pad, 0, pad, 0)
        icon.setImageResource(R.drawable.ic_nav_search_nor)
        icon.setOnClickListener(NavigationClickListener(this, 15))
        val size = AppUtils.dp2px(20f)
        addView(icon, LayoutParams(size, size))
        editText.background = null
        editText.setSingleLine()
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) onSearchClick(this)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                typed.onNext(s?.toString() ?: "")
            }
        })
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        typing = typed.debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleSearch(this, it) }
    }

    override fun onDetachedFromWindow() {
        typing?.dispose()
        typing = null
        super.onDetachedFromWindow()
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun getEditText(): EditText = editText

    fun setSearchListener(listener: SearchTextListener?) {
        textListener = listener
    }

    fun setSearchListener(listener: SearchListener?) {
        searchListener = listener
    }

    /**
     * The box only shows the hint and takes no input: a tap goes to the layout's own click
     * listener (a search screen opens instead).
     */
    fun disableInput() {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isClickable = false
        editText.isLongClickable = false
        editText.isEnabled = false
        icon.isClickable = false
    }
}
