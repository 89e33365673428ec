package app.user.profile

import android.graphics.drawable.Drawable
import app.glide.DataSource
import app.glide.ImageLoadListener
import app.glide.LoadException
import app.glide.PreloadTask

internal class BackgroundLoadListener(
    private val fragment: UserProfileFragment,
) : ImageLoadListener {
  override fun onLoadFailed(
      e: LoadException?,
      model: Any?,
      target: PreloadTask,
      isFirstResource: Boolean,
  ): Boolean {
    // A failed load is passed on as null. The header then keeps only its gradient and gets no
    // cover image.
    UserProfileFragment.onBackgroundLoaded(fragment, null)
    return false
  }

  override fun onResourceReady(
      resource: Any?,
      model: Any,
      target: PreloadTask?,
      dataSource: DataSource,
      isFirstResource: Boolean,
  ): Boolean {
    UserProfileFragment.onBackgroundLoaded(fragment, resource as Drawable?)
    // Unlike a failure, a delivered image is reported as handled here.
    return true
  }
}
