/*
 * Draws a horizontal pill-shaped progress bar: a white rounded background across the whole view,
 * with a rounded bar on top whose width is the progress fraction of the view width. The bar is
 * filled with a left-to-right gradient from startColor to endColor that spans the full view width,
 * so a partly filled bar shows only the start-colour end of it. The colour setters rebuild the
 * shader, and onSizeChanged rebuilds it once the view has a width.
 */
package com.veldevio.sirius.ui.user.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class LevelProgressView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    @ColorInt
    private var startColor: Int = Color.parseColor("#FFD54F")

    @ColorInt
    private var endColor: Int = Color.parseColor("#FF4081")

    private var progress = 0f

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bgRect = RectF()
    private val progressRect = RectF()

    fun setProgress(value: Float) {
        // Out-of-range values are clamped, so 1.3 draws a full bar and -0.2 draws none.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    fun setStartColor(@ColorInt color: Int) {
        startColor = color
        updateShader()
        invalidate()
    }

    fun setEndColor(@ColorInt color: Int) {
        endColor = color
        updateShader()
        invalidate()
    }

    /**
     * 更新进度条渐变 Shader
     */
    private fun updateShader() {
        // Before layout the width is 0, so no shader is built here; onSizeChanged calls this again
        // once the width is known.
        if (width <= 0) return

        progressPaint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A radius of half the height gives both ends a semicircular shape.
        val radius = height / 2f

        // 背景
        bgRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bgRect, radius, radius, bgPaint)

        // 进度条
        val progressWidth = width * progress
        // For example, width 200 and progress 0.25 give a 50 px bar. At progress 0 nothing is
        // drawn over the background.
        if (progressWidth > 0) {
            progressRect.set(0f, 0f, progressWidth, height.toFloat())
            canvas.drawRoundRect(progressRect, radius, radius, progressPaint)
        }
    }
}
