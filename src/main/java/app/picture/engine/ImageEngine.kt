/*
 * Each load goes through Glide.with(context) once isAlive has passed the context; full images load
 * as given or capped at a size, while covers and grid cells get fixed, cropped sizes. The engine
 * keeps no state, and create returns a new instance.
 */
package app.picture.engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * PictureSelector's image loading through Glide: full images, album covers and grid thumbnails.
 * Nothing loads once the activity behind [Context] is finishing or destroyed.
 */
class ImageEngine private constructor() : com.luck.picture.lib.engine.ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!isAlive(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!isAlive(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!isAlive(context)) return
        // The cover is decoded as a bitmap at 180×180 scaled by 0.5, about 90×90 px,
        // centre-cropped and then given 8 px rounded corners.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8)).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!isAlive(context)) return
        // Grid cells load at 200×200 and are centre-cropped to fill the square.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (isAlive(context)) Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (isAlive(context)) Glide.with(context).resumeRequests()
    }

    private fun isAlive(context: Context): Boolean {
        // A context that is not an Activity, such as the application context, is always treated as
        // alive.
        val activity = context as? android.app.Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    companion object {
        @JvmStatic
        fun create(): ImageEngine = ImageEngine()
    }
}
