package com.zenravan.im.android.core.base.extension

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * dp to px on the current display.
 */
fun dp2px(dp: Int): Int = AppUtils.dp2px(dp.toFloat())

/**
 * This many dp in px.
 */
@JvmName("intDp2px")
fun Int.dp2px(): Int = AppUtils.dp2px(toFloat())

/**
 * The 8 corner radii GradientDrawable takes from [topLeft, topRight, bottomRight, bottomLeft];
 * the values are dp unless inPx.
 */
private fun cornerRadii(radii: FloatArray, inPx: Boolean): FloatArray {
    val out = FloatArray(8)
    for (i in 0 until 4) {
        val r = radii.getOrElse(i) { 0f }
        val px = if (inPx) r else AppUtils.dp2px(r).toFloat()
        out[i * 2] = px
        out[i * 2 + 1] = px
    }
    return out
}

/**
 * A solid rounded background.
 */
@JvmOverloads
fun View.setShape(color: Int, radii: FloatArray, inPx: Boolean = false) {
    val drawable = GradientDrawable()
    drawable.setColor(color)
    drawable.cornerRadii = cornerRadii(radii, inPx)
    background = drawable
}

/**
 * A rounded background with a stroke of strokeWidth dp.
 */
@JvmOverloads
fun View.setShapeWithStroke(color: Int, strokeColor: Int, strokeWidth: Int, radii: FloatArray, inPx: Boolean = false) {
    val drawable = GradientDrawable()
    drawable.setColor(color)
    drawable.setStroke(AppUtils.dp2px(strokeWidth.toFloat()), strokeColor)
    drawable.cornerRadii = cornerRadii(radii, inPx)
    background = drawable
}

/**
 * A rounded background with a gradient from startColor to endColor, top to bottom.
 */
@JvmOverloads
fun View.setGradientShape(startColor: Int, endColor: Int, radii: FloatArray, inPx: Boolean = false) {
    setGradientShape(intArrayOf(startColor, endColor), radii, inPx)
}

/**
 * A rounded background with a gradient through colors in the given orientation.
 */
@JvmOverloads
fun View.setGradientShape(
    colors: IntArray,
    radii: FloatArray,
    inPx: Boolean = false,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) {
    val drawable = GradientDrawable(orientation, colors)
    drawable.cornerRadii = cornerRadii(radii, inPx)
    background = drawable
}
