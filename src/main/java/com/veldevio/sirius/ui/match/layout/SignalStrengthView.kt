/*
 * Draws a four-bar signal meter whose bars grow taller from left to right and light up from the
 * left according to the level given to setSignalLevel. Sizes are set in dp and scaled by display
 * density.
 */
package com.veldevio.sirius.ui.match.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SignalStrengthView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var level: Int = 0
    private var activeColor: Int = Color.GREEN
    private var inactiveColor: Int = Color.GRAY
    private var barWidth: Float = 4f * resources.displayMetrics.density
    private var barGap: Float = 3f * resources.displayMetrics.density
    private var maxBarHeight: Float = 20f * resources.displayMetrics.density
    private var cornerRadius: Float = 2f * resources.displayMetrics.density

    fun setSignalLevel(value: Int) {
        // Clamped to 0..4, so -1 draws no active bars and 9 draws all four.
        level = value.coerceIn(0, 4)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        repeat(4) { index ->
            val barHeight = maxBarHeight * ((index + 1) / 4f)
            val left = index * (barWidth + barGap)
            val bottom = height.toFloat()
            val top = bottom - barHeight
            val right = left + barWidth
            // With level 2, bars 0 and 1 use the active color and bars 2 and 3 the inactive one.
            val color = if (index < level) activeColor else inactiveColor
            paint.color = color
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)
        }
    }
}
