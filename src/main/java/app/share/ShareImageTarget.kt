package app.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.glide.options.MediaSaver
import com.hjq.toast.Toaster

/**
 * Bitmap target; the sheet only supplies the context for saving and toasts.
 */
class ShareImageTarget internal constructor(private val bottomSheet: ShareBottomSheet) : g1.c_2<Bitmap>(0) {
    // Toasts whether the loaded bitmap could be saved
    override fun a(resource: Bitmap) {
        val context = bottomSheet.context
        // On success the early return keeps the failure toast from also showing.
        if (MediaSaver.saveBitmap(context, resource)) {
            Toaster.show(2131952812)
            return
        }
        Toaster.show(2131952811)
    }

    override fun f(drawable: Drawable?) = Unit

    override fun h(drawable: Drawable?) {
        Toaster.show(2131952877)
    }
}
