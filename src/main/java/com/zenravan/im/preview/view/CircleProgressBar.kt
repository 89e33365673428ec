/*
 * Draws a full track ring and then the progress arc over it with one shared stroke paint, sized
 * from the view's width on each draw. Setting progress clamps the value and redraws.
 */
package com.zenravan.im.preview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with the progress (0..100), for downloads.
 */
class CircleProgressBar : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }
    /**
     * progressColor and trackColor are only read in onDraw and their setters don't invalidate, so
     * a change shows on the next redraw.
     */
    var progressColor: Int = Color.WHITE
    var trackColor: Int = Color.argb(80, 255, 255, 255)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a tenth of the width, so a 100 px view gets a 10 px ring inset by 10 px on
        // each side.
        val stroke = width / 10f
        paint.strokeWidth = stroke
        rect.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = trackColor
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = progressColor
        // Starts at -90°, the top; progress 25 sweeps 90°, a quarter ring ending at the right.
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, paint)
    }
}
