/*
 * Glide transformation that blurs a bitmap. transform first draws the source, scaled down by
 * sampling, into a pooled ARGB bitmap. It then runs boxBlur three times along rows and columns
 * over the bitmap's pixel array and writes the result back. The cache key, equals and hashCode all
 * depend on radius and sampling, so each setting is cached separately.
 */
package com.zenravan.im.android.core.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image: it is scaled down by sampling, then box-blurred three times with the radius
 * (close to a Gaussian blur).
 */
internal class GaussBlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A sampling below 1 is treated as 1, which means no downscaling.
        val s = if (sampling < 1) 1 else sampling
        // For example, 1080×720 with sampling 4 becomes 270×180. maxOf keeps a tiny source at
        // least 1 pixel wide and high.
        val width = maxOf(1, toTransform.width / s)
        val height = maxOf(1, toTransform.height / s)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas lets the full-size source be drawn at 0,0 and land shrunk to the new
        // size.
        canvas.scale(1f / s, 1f / s)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // A radius below 1 becomes 1, so each pass averages at least 3 pixels away from the edges.
        val r = maxOf(1, radius)
        // Three box passes in each direction come close to a Gaussian kernel.
        repeat(3) {
            boxBlur(pixels, width, height, r, true)
            boxBlur(pixels, width, height, r, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One box-blur pass along rows (horizontal) or columns. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // The averages go into out first, so each pixel in a line is averaged from unblurred
        // neighbours, not from values already changed.
        val out = IntArray(length)
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the edges, so n shrinks there. With r = 2, pixel 0
                // averages pixels 0 to 2 (n = 3), while an inner pixel averages 5.
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val p = pixels[if (horizontal) line * width + k else k * width + line]
                    // ushr keeps the alpha byte unsigned; shr would sign-extend it.
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
                    n++
                }
                // Integer division truncates each channel average; the four channels are then
                // packed back into ARGB.
                out[i] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
            for (i in 0 until length) {
                pixels[if (horizontal) line * width + i else i * width + line] = out[i]
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GaussBlurTransformation$radius/$sampling".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is GaussBlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = "GaussBlurTransformation$radius/$sampling".hashCode()
}
