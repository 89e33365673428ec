package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.veldevio.sirius.R

/**
 * A text view that shows long text folded to [collapsedLines] lines ending in an "expand" label;
 * a tap unfolds it, with a "collapse" label at the end, and a further tap folds it again. The
 * labels are drawn by CollapseExpandSpan and CollapseToggleSpan in the colours kept here.
 */
class CollapseTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        fun expandSpanColor(view: CollapseTextView): Int = view.expandColor

        fun toggleSpanColor(view: CollapseTextView): Int = view.collapseColor
    }

    var collapsedLines = 4
    var expandColor = Color.parseColor("#FF21BAFF")
    var collapseColor = Color.parseColor("#FF21BAFF")
    // No initialiser: TextView's constructor already calls setText before this class's fields are set.
    private lateinit var fullText: CharSequence
    private var expanded = false

    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        setOnClickListener {
            expanded = !expanded
            render()
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        fullText = text ?: ""
        super.setText(text, type)
        // Before the first measure the width is unknown; the text is folded once laid out.
        post { render() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { render() }
    }

    private fun render() {
        val width = width - paddingLeft - paddingRight
        if (width <= 0 || !::fullText.isInitialized) return
        val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, width).build()
        if (layout.lineCount <= collapsedLines) {
            super.setText(fullText, BufferType.SPANNABLE)
            return
        }
        val builder = SpannableStringBuilder()
        if (expanded) {
            val label = context.getString(R.string.collapse)
            builder.append(fullText).append(" ").append(label)
            builder.setSpan(CollapseToggleSpan(this), builder.length - label.length, builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val label = context.getString(R.string.expand)
            val end = layout.getLineEnd(collapsedLines - 1)
            // Room is made at the end of the last line for the ellipsis and the label.
            val room = paint.measureText("… $label")
            val lastStart = layout.getLineStart(collapsedLines - 1)
            val last = TextUtils.ellipsize(fullText.subSequence(lastStart, end), paint,
                width - room, TextUtils.TruncateAt.END)
            builder.append(fullText.subSequence(0, lastStart)).append(last.toString().trimEnd('\n'))
            if (!last.endsWith("…")) builder.append("…")
            builder.append(" ").append(label)
            builder.setSpan(CollapseExpandSpan(this), builder.length - label.length, builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        super.setText(builder, BufferType.SPANNABLE)
    }
}
