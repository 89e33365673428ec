package app.dispatch2

import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity

// Runs one of several deferred listener calls chosen by kind.
class ListenerRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) :
  Runnable {
  override fun run() {
    // Casts are checked only when run, so a target or argument that does not match kind fails
    // here, not at construction.
    when (kind) {
      0 -> {
        val activity = target as ContactMessageActivity
        // These casts are non-null, so a null argument throws for every kind.
        val roomMode = argument as RoomMode
        activity.requestCall(roomMode)
      }
    }
  }
}
