/*
 * Fires a HighlightLinkSpan's onClick as soon as a finger goes down on it, then lets
 * LinkMovementMethod handle the event as usual.
 */
package com.zenravan.im.android.ui.fragment.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class IMMsgLinkMovementMethod: LinkMovementMethod() {
    @Override
    override fun onTouchEvent(tv: TextView, buffer: Spannable, event: MotionEvent):Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates into layout coordinates by removing the padding and adding
            // the scroll offset.
            var x: Int = (event.x - tv.totalPaddingLeft + tv.scrollX).toInt()
            var y: Int = (event.y - tv.totalPaddingTop + tv.scrollY).toInt();
            // Without a layout there is no text to hit-test, so the event is left unhandled.
            val layout = tv.layout ?: return false
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val spans =
                buffer.getSpans(offset, offset, HighlightLinkSpan::class.java)
            // When spans overlap, only the first one returned is clicked.
            if (spans.isNotEmpty()) {
                spans[0].onClick()
            }
        }
        return super.onTouchEvent(tv, buffer, event)
    }
}
