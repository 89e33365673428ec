package app.emoji2

import androidx.media3.ui.PlayerView
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity
import com.zenravan.im.android.core.signal.inernal.DefaultSignalModule
import com.zenravan.im.android.ui.fragment.IMMessageFragment

// Shared runnable class; the action is selected by kind
internal class ActionRunnable(private val target: Any?, private val kind: Int) : Runnable {
	/**
	 * Kinds 0, 2 and 3 cast target to their own types. Every other kind needs a non-null String
	 * target.
	 */
	override fun run() {
		when (kind) {
			0 -> {
				with(target as ImageEmojiActivity) {
					this.showLoadingDialog()
				}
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
