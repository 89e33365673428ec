package app.chat.message

import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import com.veldevio.sirius.ui.base.BaseMessageActivity
import kotlin.jvm.internal.Ref

// Shared runnable; [type] selects which posted task runs.
class ActionRunnable(val type: Int, val target: Any, val argument: Any) : Runnable {
  /**
   * Each type fixes the classes of target and argument. Any type other than 0 or 1 takes the last
   * branch, and a mismatched pair throws ClassCastException.
   */
  override fun run() {
    when (type) {
      0 -> (target as BaseMessageActivity).showToastText(argument as String)
      1 -> ((target as CredentialProviderGetSignInIntentController).m() as G.l_2).a(
        (argument as Ref.ObjectRef<*>).element
      )

      else -> DrmSessionEventListener.EventDispatcher.a(
        target as DrmSessionEventListener.EventDispatcher,
        argument as DrmSessionEventListener
      )
    }
  }
}
