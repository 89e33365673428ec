/*
 * Passes the result of a Glide background-image load to UserProfileFragment.onBackgroundLoaded:
 * null on failure, the drawable on success.
 */
package app.user.profile

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class BackgroundLoadListener(
    private val fragment: UserProfileFragment,
) : RequestListener<Drawable> {
  override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Drawable>,
      isFirstResource: Boolean,
  ): Boolean {
    UserProfileFragment.onBackgroundLoaded(fragment, null)
    // Returning false lets Glide go on with its own failure handling.
    return false
  }

  override fun onResourceReady(
      resource: Drawable,
      model: Any,
      target: Target<Drawable>?,
      dataSource: DataSource,
      isFirstResource: Boolean,
  ): Boolean {
    UserProfileFragment.onBackgroundLoaded(fragment, resource)
    // Returning true tells Glide the result is handled, so Glide does not deliver it to the
    // target.
    return true
  }
}
