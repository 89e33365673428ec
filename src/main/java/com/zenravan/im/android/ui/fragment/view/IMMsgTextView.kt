/*
 * Message text view with emoji support; its normal touch handling still runs, but it never reports
 * an event as consumed.
 */
package com.zenravan.im.android.ui.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.emoji2.widget.EmojiTextView

class IMMsgTextView : EmojiTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Because ACTION_DOWN is reported as unconsumed, the parent receives the rest of the gesture.
     * This view only ever sees the touch-down.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        super.dispatchTouchEvent(event)
        return false
    }
}
