package app.emoji2

import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.media3.ui.PlayerView
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity
import com.zenravan.im.android.core.signal.inernal.DefaultSignalModule
import com.zenravan.im.android.ui.fragment.IMMessageFragment

// Shared runnable class; the action is selected by kind
internal class ActionRunnable(private val target: Any?, private val kind: Int) : Runnable {
	/**
	 * Kinds 0 to 3 cast target to their own types. Every other kind needs a non-null String
	 * target.
	 */
	override fun run() {
		when (kind) {
			0 -> {
				with(target as ImageEmojiActivity) {
					this.showLoadingDialog()
				}
			}
			1 -> {
				// A missing callback throws UninitializedPropertyAccessException instead of being
				// skipped.
				val callback = CredentialProviderCreatePublicKeyCredentialController.j(target as CredentialProviderCreatePublicKeyCredentialController)
					?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
				callback.a(
					H.f_2(
						"Failed to launch the selector UI. Hint: ensure the `context` parameter is an" + " Activity-based context."
					)
				)
			}
			2 -> {
				with(target as PlayerView) {
					this.invalidate()
				}
			}
			3 -> {
				DefaultSignalModule.runScheduledTask(target as DefaultSignalModule)
			}
			else -> {
				// A null target fails this cast.
				with(target as String) {
					IMMessageFragment.handleText(this)
				}
			}
		}
	}
}
