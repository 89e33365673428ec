/*
 * Receives the bitmap that Glide decodes for the share sheet's image, saves it to the gallery
 * through MediaSaver and reports the result with a toast.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.glide.options.MediaSaver
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.Toaster
import com.veldevio.sirius.R

class ShareImageTarget internal constructor(private val bottomSheet: ShareBottomSheet) : CustomTarget<Bitmap>() {
    // Toasts whether the loaded bitmap could be saved
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val context = bottomSheet.context
        if (MediaSaver.saveBitmapToGallery(context, resource)) {
            Toaster.show(R.string.image_saved)
            return
        }
        Toaster.show(R.string.image_save_failed)
    }

    /**
     * No view or bitmap is kept after saving, so there is nothing to release when Glide clears the
     * load.
     */
    override fun onLoadCleared(drawable: Drawable?) = Unit

    override fun onLoadFailed(drawable: Drawable?) {
        // A failed download shows its own toast, separate from a failed save.
        Toaster.show(R.string.image_load_failed)
    }
}
