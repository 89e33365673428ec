package app.chat.message

import android.location.Location
import com.veldevio.sirius.ui.base.BaseMessageActivity

// Shared runnable; [type] selects which posted task runs.
class ErrorRunnable(val type: Int, val target: Any, val argument: Any) : Runnable {
  /**
   * type 0 delivers a Location and 1 shows a Throwable.
   */
  override fun run() {
    when (type) {
      0 -> (target as BaseLocationFragment).onLocationReceived(argument as Location)
      1 -> (target as BaseMessageActivity).showErrorMessage(argument as Throwable)
    }
  }
}
