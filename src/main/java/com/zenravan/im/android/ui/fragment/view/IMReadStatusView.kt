/*
 * Draws a small read indicator in the tint colour. updateStatus stores clamped counts and asks for
 * a redraw. onDraw then paints either an outlined circle with a pie wedge for the read share or,
 * once readCount reaches total, a filled circle.
 */
package com.zenravan.im.android.ui.fragment.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenravan.im.android.ui.manager.IMUIManager

/**
 * The read state of an own message: a ring that fills as members read it, a full disc once all
 * have.
 */
class IMReadStatusView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var readCount = 0
    private var total = 1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun updateStatus(readCount: Int, total: Int) {
        this.readCount = readCount.coerceAtLeast(0)
        // total is kept at 1 or more so the sweep in onDraw never divides by zero. The description
        // caps the read count, so 5 of 4 reads as 4/4.
        this.total = total.coerceAtLeast(1)
        contentDescription = "${this.readCount.coerceAtMost(this.total)}/${this.total}"
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val color = IMUIManager.uiResourceProvider?.tintColor() ?: Color.parseColor("#1988f0")
        val stroke = width / 8f
        rect.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = color
        paint.strokeWidth = stroke
        if (readCount >= total) {
            paint.style = Paint.Style.FILL
            canvas.drawOval(rect, paint)
            return
        }
        paint.style = Paint.Style.STROKE
        canvas.drawOval(rect, paint)
        if (readCount > 0) {
            paint.style = Paint.Style.FILL
            // The wedge starts at the top (-90°) and sweeps clockwise: 1 of 4 read gives 90°.
            canvas.drawArc(rect, -90f, 360f * readCount / total, true, paint)
        }
    }
}
