/*
 * Drags a view hosted by the WindowManager with the finger and turns short, near-stationary
 * touches into a click callback. ACTION_DOWN records the window position and the raw touch point.
 * ACTION_MOVE offsets the window by the raw delta from that point. ACTION_UP checks elapsed time
 * and distance against the touch slop. The start fields are only meaningful after a DOWN, so MOVE
 * and UP depend on DOWN arriving first.
 */
package app.call.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager

class FloatingViewDragListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val onClickAction: () -> Unit
) : View.OnTouchListener {

    /**
     * Base position saved on DOWN. MOVE adds the total delta to this base rather than to the
     * current position, so truncation to Int does not build up across moves.
     */
    private var startWindowX = 0
    private var startWindowY = 0
    private var startTouchX = 0f
    private var startTouchY = 0f
    private var downTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startWindowX = layoutParams.x
                startWindowY = layoutParams.y
                // Raw screen coordinates are used because the view itself moves with the window,
                // which would shift view-relative coordinates.
                startTouchX = event.rawX
                startTouchY = event.rawY
                downTime = System.currentTimeMillis()
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Elapsed time and the distance moved are both checked.
                val duration = System.currentTimeMillis() - downTime
                val moveX = event.rawX - startTouchX
                val moveY = event.rawY - startTouchY
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop.toFloat()
                // Squared distances are compared to avoid a square root. For example, with a slop
                // of 16 px, a move of (10, 12) gives 100 + 144 = 244, which is within 256, so a
                // release before 200 ms counts as a click.
                if (duration < 200 && moveX * moveX + moveY * moveY <= slop * slop) { // 按下不到0.2秒视为点击
                    onClickAction()
                }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - startTouchX
                val dy = event.rawY - startTouchY

                layoutParams.x = startWindowX + dx.toInt()
                layoutParams.y = startWindowY + dy.toInt()

                windowManager.updateViewLayout(view, layoutParams)
                return true
            }
        }
        return false
    }
}
