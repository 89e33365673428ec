/*
 * Glide request listener that hands a loaded background drawable to MineFragment.applyBackground,
 * or null when loading fails, so the header always receives its gradient.
 */
package app.hall

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AvatarLoadListener internal constructor(private val fragment: MineFragment) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Drawable?>, isFirstResource: Boolean
    ): Boolean {
        fragment.applyBackground(null)
        // Returning false lets Glide continue its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any,
        target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        fragment.applyBackground(resource)
        // Returning true tells Glide the resource was consumed here, so the target is not given
        // it.
        return true
    }
}
