package preload

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * A running Glide download of a full-size file (see IMImageLoader.preloadFile). [cancel] stops it
 * and drops its result, so a recycled preview page never receives an old download.
 */
class PreloadTask<T>(private val context: Context, private val target: Target<T>) {
    fun cancel() {
        Glide.with(context).clear(target)
    }
}
