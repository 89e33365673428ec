package app.chat.message

import android.location.Location
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import com.veldevio.sirius.ui.base.BaseMessageActivity
import org.json.JSONException

// Shared runnable; [type] selects which posted task runs.
class ErrorRunnable(val type: Int, val target: Any, val argument: Any) : Runnable {
  /**
   * type 0 delivers a Location, 1 shows a Throwable, and any other type reports a JSONException to
   * the controller.
   */
  override fun run() {
    when (type) {
      0 -> (target as BaseLocationFragment).onLocationReceived(argument as Location)
      1 -> (target as BaseMessageActivity).showErrorMessage(argument as Throwable)
      else -> CredentialProviderCreatePublicKeyCredentialController.j(
        target as CredentialProviderCreatePublicKeyCredentialController
      ).a((argument as JSONException).message.let {
        // A null or empty exception message falls back to "Unknown error".
        if (it != null && it.isNotEmpty()) J.a_2(I.f_2(), it)
        else J.a_2(I.f_2(), "Unknown error")
      })
    }
  }
}
