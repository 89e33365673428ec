package app.emoji2

import android.content.Context
import android.graphics.Bitmap
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.ui.PlayerView
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity

// Shared runnable class; the task is selected by kind
internal class MultiTaskRunnable(
	private val kind: Int,
	private val target: Any?,
	private val extra: Any?
) : Runnable {
	/**
	 * Each kind fixes the types of both target and extra. A wrong pairing fails only when run()
	 * executes, not at construction.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (kind) {
			0 -> {
				ImageEmojiActivity.showEmojis(target as ImageEmojiActivity, extra as List<ImageEmoji>)
			}
			1 -> {
				with(target as CredentialProviderCreatePublicKeyCredentialController) {
					// An unset callback is reported the same way as reading an uninitialised
					// lateinit property.
					val callback = CredentialProviderCreatePublicKeyCredentialController.j(this)
						?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
					// extra must be a Throwable. Its message may be null.
					callback.a(H.f_2((extra as Throwable).message))
				}
			}
			2 -> {
				AudioManagerCompat.a(
					target as Context,
					extra as ConditionVariable
				)
			}
			3 -> {
				AudioRendererEventListener.EventDispatcher.c(
					target as AudioRendererEventListener.EventDispatcher,
					extra as DecoderCounters
				)
			}
			else -> {
				// This is the only branch that accepts a null extra.
				PlayerView.a(target as PlayerView, extra as Bitmap?)
			}
		}
	}
}
