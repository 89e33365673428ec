/*
 * A ConstraintLayout that switches between full size and a small corner preview by animating its
 * translation and scale together, and lets the user drag the preview while it is small. Setting
 * isExpanded starts the animation and updates `expanded`. onTouchEvent reads `expanded` and
 * `draggable` to decide whether to drag the view, and turns a short touch that barely moves into a
 * click. The screen size and mini scales are read once and are used both for the shrink target and
 * for the drag limits.
 */
package com.veldevio.sirius.ui.call.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import app.push.MathUtils

class CallVideoView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var dragStartX = 0f
    private var dragStartY = 0f
    private var touchDownTime = 0L

    private var expanded = true
    var isExpanded: Boolean
        get() = expanded
        set(expand) {
            // Returning early when nothing changes keeps a repeated call from restarting the 400
            // ms animation from the current position.
            if (expanded == expand) {
                return
            }

            expanded = expand
            if (expanded) {
                // Expanding animates back to zero offset and full scale, with all four properties
                // running together.
                val set = AnimatorSet()
                val tx: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f)
                val ty: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f)
                val sx: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f)
                val sy: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f)
                set.setDuration(400)
                set.play(tx).with(ty).with(sx).with(sy)
                set.start()
            } else {
                // Scaling keeps the default centre pivot, so a view as wide as the screen at 0.35
                // scale leaves width*(1-0.35)/2 free on each side. For example, 1080 px gives 351
                // px, so after subtracting 10dp the right edge sits 10dp from the screen edge.
                val x: Float =
                    (screenWidth * (1 - miniScaleX) / 2) - AppUtils.dp2px(10f)
                // The same offset is applied upward (negative), then 36dp is added, so the top
                // edge ends up 36dp below the top of the screen.
                val y: Float =
                    (0 - screenHeight * (1 - miniScaleY) / 2) + AppUtils.dp2px(36f)

                val tx: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationX", x)
                val ty: ObjectAnimator = ObjectAnimator.ofFloat(this, "translationY", y)
                val sx: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleX", miniScaleX)
                val sy: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleY", miniScaleY)
                val set = AnimatorSet()
                set.setDuration(400)
                set.play(tx).with(ty).with(sx).with(sy)
                set.start()
            }
        }

    /**
     * When false, touches get the default handling even while the view is minimized.
     */
    private var draggable = true

    /**
     * Read once at construction; nothing in this class reassigns them.
     */
    private var screenWidth = AppUtils.instance().screenWidth
    private var screenHeight = AppUtils.instance().screenHeight
    /**
     * Used both as the shrink target and in the drag limits below, so changing it moves both.
     */
    private var miniScaleX = 0.35f
    private var miniScaleY = 0.35f

///////////////////////////////////////////////////////////////////////////
// Dispatch
///////////////////////////////////////////////////////////////////////////

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Dragging only happens while the view is minimized and draggable.
        if (expanded || !draggable) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            // The down point and time are the origin for both the drag and the click test in
            // ACTION_UP.
            MotionEvent.ACTION_DOWN -> {
                dragStartX = event.x
                dragStartY = event.y
                touchDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                var x: Float =
                    MathUtils.clampDrag(event.x, dragStartX, miniScaleX, translationX)
                var y: Float =
                    MathUtils.clampDrag(event.y, dragStartY, miniScaleY, translationY)

                // Translation is kept within ±screen*(1-scale)/2, the range where the centred
                // scaled view stays on screen. With width 1080 and scale 0.35, translationX stays
                // in [-351, 351] px.
                val maxRight = (screenWidth * (1 - miniScaleX) / 2)
                if (x > maxRight) {
                    x = maxRight
                }

                val maxBottom = (screenHeight * (1 - miniScaleY) / 2)
                if (y > maxBottom) {
                    y = maxBottom
                }

                val minLeft = (-screenWidth * (1 - miniScaleX) / 2)
                translationX = if (x < minLeft) minLeft else x
                val minTop = (-screenHeight * (1 - miniScaleY) / 2)
                translationY = if (y < minTop) minTop else y
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A touch counts as a tap if it lasts under 200 ms and moves less than 20 px on
                // each axis; anything longer or farther is treated as a finished drag.
                if (System.currentTimeMillis() - touchDownTime < 200
                    && Math.abs(event.x - dragStartX) < 20f
                    && Math.abs(event.y - dragStartY) < 20f
                ) {
                    performClick()
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
            }

            else -> {
            }
        }
        // Returning true, including for ACTION_DOWN, is what makes Android keep sending the
        // following MOVE and UP events to this view.
        return true
    }
}
