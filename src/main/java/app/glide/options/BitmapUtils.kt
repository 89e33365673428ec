package app.glide.options

import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable

/** Turns downloaded pictures (chat bubbles, frames) into drawables. */
object BitmapUtils {
    /** A bitmap that is still usable and has pixels. */
    @JvmStatic
    fun isValid(bitmap: Bitmap): Boolean = !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0

    /** A stretchable NinePatchDrawable when the bitmap carries a nine-patch chunk, else a plain BitmapDrawable. */
    @JvmStatic
    fun createDrawable(context: Context, bitmap: Bitmap, name: String): Drawable {
        val chunk = bitmap.ninePatchChunk
        return if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            NinePatchDrawable(context.resources, bitmap, chunk, Rect(), name)
        } else {
            BitmapDrawable(context.resources, bitmap)
        }
    }
}
