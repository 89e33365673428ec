/*
 * Builds interleaved vertex arrays for drawing an image quad onto a surface, and holds three small
 * helpers: an exception-suppression helper, a media URI check and a search listener.
 * computeScaleTexCoords compares the image and surface aspect ratios to get crop margins, then
 * chooses a branch by ScaleType ordinal. Each branch hands off to one of two builders. One keeps
 * the quad full-screen and crops through texture coordinates; the other shrinks the quad in clip
 * space and keeps texture coordinates fixed.
 */
package app.graphics

import android.net.Uri
import app.EventType
import app.poster.ScaleType
import widget.SearchTextListener
import app.text2.StringUtils2
import app.util.exception.ThrowableHelper
import com.zenravan.im.android.core.event.XEventBus

object TextureUtils : SearchTextListener {

    fun addSuppressed(e: Throwable, exception: Throwable) {
        // Uses a reference check, not equals, so only the very same object is skipped.
        if (e !== exception) {
            ThrowableHelper().addSuppressed(e, exception)
        }
    }

    fun computeScaleTexCoords(
        scaleType: ScaleType, surfaceWidth: Float, surfaceHeight: Float,
        imageWidth: Float, imageHeight: Float
    ): FloatArray {
        // Example: surface 1000x500 (ratio 2) and square image (ratio 1) take the first branch,
        // where cropY = (1 - 500/1000)/2 = 0.25 and cropX stays 0; a 500x1000 surface instead
        // gives cropX = 0.25.
        val imageRatio = imageWidth / imageHeight
        val surfaceRatio = surfaceWidth / surfaceHeight
        var cropX = 0f
        var cropY = 0f
        if (surfaceRatio > imageRatio) {
            val scaledHeight = surfaceWidth / imageRatio
            cropY = (1f - surfaceHeight / scaledHeight) / 2f
        } else {
            val scaledWidth = imageRatio * surfaceHeight
            cropX = (1f - surfaceWidth / scaledWidth) / 2f
        }
        // Branches follow the declaration order of ScaleType.
        return when (scaleType.ordinal) {
            1 -> {
                var cropYFlipped: Float
                cropX = cropY
                // For the 1000x500 surface and square image, cropX = (1 - 500/1000)/2 = 0.25, so
                // the flipped quad spans x from -0.5 to 0.5.
                if (surfaceRatio > imageRatio) {
                    cropX = (1f - surfaceHeight * imageRatio / surfaceWidth) / 2f
                    cropYFlipped = 0f
                } else {
                    cropYFlipped = (1f - surfaceWidth / imageRatio / surfaceHeight) / 2f
                }
                buildFlippedTexturedQuad(cropX, cropYFlipped, cropX, cropYFlipped)
            }
            2 -> buildTexturedQuad(cropX, cropY, cropX, cropY)
            // Ordinals 3 to 6 put the whole doubled margin on one side instead of splitting it
            // evenly.
            3 -> buildTexturedQuad(cropX, 0f, cropX, cropY * 2f)
            4 -> buildTexturedQuad(cropX, cropY * 2f, cropX, 0f)
            5 -> buildTexturedQuad(0f, cropY, cropX * 2f, cropY)
            6 -> buildTexturedQuad(cropX * 2f, cropY, 0f, cropY)
            7 -> {
                // Square image on a 500x1000 surface gives 0.5, so the quad starts at y = 0 and
                // fills only the top half of clip space; ordinal 8 fills the bottom half instead.
                val adjustedCropY = (1f - surfaceWidth / imageRatio / surfaceHeight) / 2f * 2f
                buildFlippedTexturedQuad(0f, 0f, 0f, adjustedCropY)
            }
            8 -> {
                val adjustedCropY = (1f - surfaceWidth / imageRatio / surfaceHeight) / 2f * 2f
                buildFlippedTexturedQuad(0f, adjustedCropY, 0f, 0f)
            }
            9 -> {
                val adjustedCropX = (1f - surfaceHeight * imageRatio / surfaceWidth) / 2f * 2f
                buildFlippedTexturedQuad(0f, 0f, adjustedCropX, 0f)
            }
            10 -> {
                val adjustedCropX = (1f - surfaceHeight * imageRatio / surfaceWidth) / 2f * 2f
                buildFlippedTexturedQuad(adjustedCropX, 0f, 0f, 0f)
            }
            else -> buildTexturedQuad(0f, 0f, 0f, 0f)
        }
    }

    /**
     * Vertices go bottom-left, bottom-right, top-left, top-right, each as x, y, z, u, v. u runs
     * from 0.5 + left/2 to 1 - right/2 and v from bottom to 1 - top, so cropY = 0.25 gives v from
     * 0.25 to 0.75.
     */
    private fun buildTexturedQuad(left: Float, top: Float, right: Float, bottom: Float): FloatArray {
        val x1 = -1f
        val y1 = -1f
        val x2 = 1f
        val y2 = -1f
        val x3 = -1f
        val y3 = 1f
        val x4 = 1f
        val y4 = 1f
        val u1 = left / 2f + 0.5f
        val v1 = 0f + bottom
        val u2 = 1f - right / 2f
        val v2 = 1f - top
        return floatArrayOf(
            x1, y1, 0f, u1, v1,
            x2, y2, 0f, u2, v1,
            x3, y3, 0f, u1, v2,
            x4, y4, 0f, u2, v2
        )
    }

    /**
     * Margins move the vertices inward by twice their value, while u stays 0.5 to 1 and v stays 0
     * to 1.
     */
    private fun buildFlippedTexturedQuad(left: Float, top: Float, right: Float, bottom: Float): FloatArray {
        val x1 = -1f + left * 2f
        val y1 = -1f + bottom * 2f
        val x2 = 1f - right * 2f
        val y2 = 1f - top * 2f
        val u1 = 0.5f
        val v1 = 0f
        val u2 = 1f
        val v2 = 1f
        return floatArrayOf(
            x1, y1, 0f, u1, v1,
            x2, y1, 0f, u2, v1,
            x1, y2, 0f, u1, v2,
            x2, y2, 0f, u2, v2
        )
    }

    fun isMediaUri(uri: Uri?): Boolean {
        // Null gives false.
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    override fun onTextChanged(text: String) {
        val message = if (text != null) {
            StringUtils2.trim(text).toString()
        } else {
            null
        }
        // Posts the processed text under the SearchText event key.
        XEventBus.post(EventType.SearchText.value, message)
    }
}
