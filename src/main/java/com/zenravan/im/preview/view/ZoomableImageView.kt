/*
 * Keeps its own Matrix and scale factor. At a scale of 1 the view uses FIT_CENTER; the first zoom
 * copies the fitted imageMatrix and switches to MATRIX, so later scaling and panning are posted
 * onto it. Pinch and double tap both go through zoomBy, which clamps the total scale to
 * 1..MAX_SCALE, and drags pan only while zoomed. applyMatrix then shifts the image back so no gap
 * opens. onTouchEvent feeds both detectors and tells the parent not to intercept while zoomed or
 * multi-touch.
 */
package com.zenravan.im.preview.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fits the view and zooms with two fingers or a double tap (up to MAX_SCALE), and
 * pans while zoomed. While zoomed it keeps the gesture from the pager it sits in.
 */
class ZoomableImageView : AppCompatImageView {

    private val drawMatrix = Matrix()
    private var scale = 1f
    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
                return true
            }
        })
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Toggles: a zoomed image goes back to fit, and a fitted one zooms by 2.5 around
                // the tap point.
                if (scale > 1f) resetZoom() else zoomBy(DOUBLE_TAP_SCALE, e.x, e.y)
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
                // Unzoomed, drags don't move the image.
                if (scale <= 1f) return false
                // Scroll distances are the old position minus the new one, so they are negated to
                // make the image follow the finger.
                drawMatrix.postTranslate(-dx, -dy)
                applyMatrix()
                return true
            }
        })
    }

    fun isZoomed(): Boolean = scale > 1f

    /** The zoom factor: 1 when the image fits the view. */
    fun currentScale(): Float = scale

    fun resetZoom() {
        scale = 1f
        scaleType = ScaleType.FIT_CENTER
        drawMatrix.reset()
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        // Clamps the total scale and applies only the ratio: at scale 3, a pinch factor of 2 gives
        // a target of 4 and an applied factor of 4/3.
        val target = (scale * factor).coerceIn(1f, MAX_SCALE)
        val applied = target / scale
        // First zoom from fit: starting from the matrix FIT_CENTER computed keeps the image from
        // jumping.
        if (scaleType != ScaleType.MATRIX) {
            drawMatrix.set(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
        scale = target
        drawMatrix.postScale(applied, applied, focusX, focusY)
        applyMatrix()
        // At scale 2 a factor of 0.4 clamps to 1 (applied 0.5), so the view drops back to
        // FIT_CENTER with a cleared matrix.
        if (scale <= 1f) resetZoom()
    }

    /**
     * The image is kept over the view: no empty band opens on a side it covers.
     */
    private fun applyMatrix() {
        val d = drawable
        if (d != null) {
            val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            drawMatrix.mapRect(rect)
            var dx = 0f
            var dy = 0f
            // Corrects only on an axis where the image is at least as large as the view. A 1200 px
            // wide image in a 1000 px view with its left edge at 50 gets dx = -50; a narrower
            // image isn't shifted on that axis.
            if (rect.width() >= width) {
                if (rect.left > 0) dx = -rect.left else if (rect.right < width) dx = width - rect.right
            }
            if (rect.height() >= height) {
                if (rect.top > 0) dy = -rect.top else if (rect.bottom < height) dy = height - rect.bottom
            }
            drawMatrix.postTranslate(dx, dy)
        }
        // With scaleType MATRIX, the view draws the image through this matrix.
        imageMatrix = drawMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Recomputed on every event: when zoomed or with several fingers the parent stays out; one
        // finger on an unzoomed image lets the parent take the swipe.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f || event.pointerCount > 1)
        super.onTouchEvent(event)
        // Always returns true, so the view keeps getting the rest of the gesture, including the
        // moves the detectors need.
        return true
    }

    companion object {
        const val MAX_SCALE = 4f
        const val DOUBLE_TAP_SCALE = 2.5f
    }
}
