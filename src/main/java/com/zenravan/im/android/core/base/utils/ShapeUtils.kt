package com.zenravan.im.android.core.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

object ShapeUtils {

    /**
     * A rectangle with a gradient through colors; cornerRadii are the dp radii of
     * [topLeft, topRight, bottomRight, bottomLeft].
     */
    @JvmStatic
    fun createGradientRectangleDrawable(
        colors: IntArray,
        orientation: GradientDrawable.Orientation,
        cornerRadii: FloatArray
    ): GradientDrawable {
        val drawable = GradientDrawable(orientation, colors)
        drawable.shape = GradientDrawable.RECTANGLE
        val radii = FloatArray(8)
        for (i in 0 until 4) {
            val r = AppUtils.dp2px(cornerRadii.getOrElse(i) { 0f }).toFloat()
            radii[i * 2] = r
            radii[i * 2 + 1] = r
        }
        drawable.cornerRadii = radii
        return drawable
    }

    /**
     * A rounded card of width x height in color, inside a rim of shadowColor that reaches
     * shadowSize px around it.
     */
    @JvmStatic
    fun createShadowDrawable(
        context: Context,
        width: Int,
        height: Int,
        color: Int,
        shadowColor: Int,
        radius: Int,
        shadowSize: Int
    ): Drawable {
        val shadow = GradientDrawable()
        shadow.setColor(shadowColor)
        shadow.cornerRadius = (radius + shadowSize).toFloat()
        shadow.setSize(width, height)
        val card = GradientDrawable()
        card.setColor(color)
        card.cornerRadius = radius.toFloat()
        val layers = LayerDrawable(arrayOf<Drawable>(shadow, card))
        layers.setLayerInset(1, shadowSize, shadowSize, shadowSize, shadowSize)
        return layers
    }
}
