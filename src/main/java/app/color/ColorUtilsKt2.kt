/*
 * Color and small numeric helpers: blendArgb mixes two packed ARGB colors by a ratio, converting
 * RGB channels to linear light and back with the sRGB transfer curve, while clampFloat and
 * clampInt bound values inclusively.
 */
package app.color

import android.view.View
import androidx.annotation.ColorInt
import app.push.MathUtils
import androidx.savedstate.SavedStateRegistryOwner
import com.veldevio.sirius.R
import kotlin.math.pow

/**
 * Maps one 0–255 channel to linear light; 255 gives 1.0, and 10 falls in the linear segment,
 * giving 10 / 255 / 12.92 ≈ 0.003.
 */
private fun Int.argbToLinear(): Float {
    val fromSrgb = this / 255.0f
    return if (fromSrgb <= 0.04045f) fromSrgb / 12.92f else ((fromSrgb + 0.055f) / 1.055f).pow(2.4f)
}

private fun Float.linearToSrgb(): Float {
    return if (this <= 0.0031308f) this * 12.92f else (this.toDouble().pow((1 / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

fun clampFloat(value: Float, min: Float, max: Float) =
    if (value < min) min else if (value > max) max else value

fun clampInt(value: Int, min: Int, max: Int) =
    if (value < min) min else if (value > max) max else value

fun blendArgb(ratio: Float, @ColorInt color1: Int, @ColorInt color2: Int): Int {
    // Identical colors and ratios at or below 0 return color1 unchanged, and ratios at or above 1
    // return color2, so interpolation only sees ratios strictly between.
    if (color1 == color2 || ratio <= 0.0f) return color1
    if (ratio >= 1.0f) return color2

    val a1 = (color1 shr 24 and 0xFF) / 255.0f
    val red1 = (color1 shr 16 and 0xFF).argbToLinear()
    val green1 = (color1 shr 8 and 0xFF).argbToLinear()
    val blue1 = (color1 and 0xFF).argbToLinear()

    val red2 = (color2 shr 16 and 0xFF).argbToLinear()
    val green2 = (color2 shr 8 and 0xFF).argbToLinear()
    val blue2 = (color2 and 0xFF).argbToLinear()

    // Alpha is blended directly, not linearized; each result is scaled back to 0–255, rounded and
    // shifted into its byte.
    return Math.round(MathUtils.interpolate((color2 shr 24 and 0xFF) / 255.0f, a1, ratio, a1) * 0xFF) shl 24 or
            (Math.round(MathUtils.interpolate(red2, red1, ratio, red1).linearToSrgb() * 0xFF) shl 16) or
            (Math.round(MathUtils.interpolate(green2, green1, ratio, green1).linearToSrgb() * 0xFF) shl 8) or
            Math.round(MathUtils.interpolate(blue2, blue1, ratio, blue1).linearToSrgb() * 0xFF)
}

/**
 * Stores the owner, possibly null, as a view tag under R.id.view_061e.
 */
fun View.setViewTag(owner: SavedStateRegistryOwner?) {
    this.setTag(R.id.view_061e, owner)
}
