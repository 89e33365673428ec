/*
 * Styles a clickable span in a CollapseTextView's text, drawing it in the color
 * CollapseTextView.expandSpanColor returns for the view it was built with.
 */
package com.veldevio.sirius.ui.component.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CollapseExpandSpan internal constructor(private val view: CollapseTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies link color and underline; both are overridden by the lines after
        // it.
        super.updateDrawState(ds)
        ds.color = CollapseTextView.expandSpanColor(view)
        ds.isUnderlineText = false  // 取消下划线
    }
}
