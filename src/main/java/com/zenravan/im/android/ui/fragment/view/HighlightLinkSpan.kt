/*
 * Paints the characters it covers in a fixed color, and underlines them unless hasLine is false.
 */
package com.zenravan.im.android.ui.fragment.view

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

open class HighlightLinkSpan(
    private val color: Int, private val hasLine: Boolean = true
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = hasLine
        tp.color = color
    }

    /**
     * Does nothing here; IMMsgLinkMovementMethod calls it when a touch goes down on the span.
     */
    open fun onClick() {
    }
}
