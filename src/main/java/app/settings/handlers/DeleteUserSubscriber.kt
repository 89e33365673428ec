/*
 * Handles the result of the deleteUser request, which carries no payload. On completion it returns
 * to the main view, shows a success toast and logs the user out with a login-again message. On
 * error it returns to the main view and shows the error.
 */
package app.settings.handlers

import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.SiriusApplication
import com.veldevio.sirius.ui.setting.SettingActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class DeleteUserSubscriber(private val activity: SettingActivity) :
  BaseSubscriber<Void>() {

  override fun onComplete() {
    super.onComplete()
    activity.onReturnToMain()
    activity.showToastText(ContextCompat.getString(activity, R.string.text_delete_success_msg))
    val application = activity.application as SiriusApplication
    SiriusApplication.logoutUser(ContextCompat.getString(activity, R.string.text_login_again_content))
  }

  override fun onError(e: Throwable?) {
    super.onError(e)
    activity.onReturnToMain()
    // A null throwable skips the error message, but onReturnToMain has already run.
    e?.let { activity.showErrorMessage(it) }
  }

  /**
   * Void carries no value, so all handling happens in onComplete and onError.
   */
  override fun onNext(t: Void?) {}

}
