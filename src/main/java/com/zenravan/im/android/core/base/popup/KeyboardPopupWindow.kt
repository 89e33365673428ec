/*
 * Reports the soft keyboard height through a PopupWindow that is zero pixels wide and full height.
 * Its window resizes when the keyboard opens. A global-layout listener on its view compares the
 * visible frame's bottom with the screen height and calls onKeyboardHeight only when the value
 * changes. The popup is shown right away if the anchor already has a window, and otherwise once
 * the anchor is posted. dismiss removes the listener.
 */
package com.zenravan.im.android.core.base.popup

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard: an invisible, zero-width popup that resizes with the keyboard sits
 * over the anchor's window; each layout change reports the keyboard height (0 when it is closed).
 */
class KeyboardPopupWindow(
    private val anchor: View,
    private val onKeyboardHeight: (Int) -> Unit
) : PopupWindow(anchor.context) {

    private val popupView = View(anchor.context)
    /**
     * Starts at -1 so the first layout always reports, even a height of 0.
     */
    private var lastHeight = -1

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = popupView.resources.displayMetrics.heightPixels
        // For example, a 2400 px screen with the visible frame ending at 1500 gives 900. A
        // negative difference is clamped to 0.
        val height = if (screenHeight > 0) maxOf(0, screenHeight - rect.bottom) else 0
        if (height != lastHeight) {
            lastHeight = height
            onKeyboardHeight(height)
        }
    }

    init {
        contentView = popupView
        // With zero width the popup covers no part of the screen, while its full height lets the
        // resize show.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        // Together with INPUT_METHOD_NEEDED, this makes the popup window resize above the
        // keyboard, which moves the visible frame it measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // showAtLocation needs the anchor's window token. Before the anchor is attached, the show
        // is retried once on the anchor's queue.
        if (anchor.windowToken != null) {
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        } else {
            anchor.post {
                // Checking isShowing keeps the popup from being shown twice.
                if (anchor.windowToken != null && !isShowing) {
                    showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
    }

    override fun dismiss() {
        // The listener is removed before dismissing, so no height is reported after dismiss.
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.dismiss()
    }
}
