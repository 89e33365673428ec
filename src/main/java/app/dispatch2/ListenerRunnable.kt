package app.dispatch2

import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSourceEventListener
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
        ContactMessageActivity.requestCall(activity, roomMode)
      }

      1 -> {
        val controller = target as CredentialProviderGetSignInIntentController
        val exception = argument as H.l_2
        controller.m().a(exception)
      }

      2 -> {
        val dispatcher = target as AudioRendererEventListener.EventDispatcher
        val config = argument as AudioSink.AudioTrackConfig
        AudioRendererEventListener.EventDispatcher.f(dispatcher, config)
      }

      3 -> {
        val dispatcher = target as DrmSessionEventListener.EventDispatcher
        val listener = argument as DrmSessionEventListener
        DrmSessionEventListener.EventDispatcher.d(dispatcher, listener)
      }

      else -> {
        val consumer = target as Consumer<MediaSourceEventListener>
        val listener = argument as MediaSourceEventListener
        MediaSourceEventListener.EventDispatcher.a(consumer, listener)
      }
    }
  }
}
