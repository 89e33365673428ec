/*
 * Runs a task chosen by kind. Kind 0 gives the activity target and the emoji list extra to
 * ImageEmojiActivity.showEmojis, and every other kind does nothing.
 */
package app.emoji2

import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity

// Shared runnable class; the task is selected by kind
internal class MultiTaskRunnable(
	private val kind: Int,
	private val target: Any?,
	private val extra: Any?
) : Runnable {
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (kind) {
			0 -> {
				// The casts throw if the target or extra has the wrong type for kind 0.
				ImageEmojiActivity.showEmojis(target as ImageEmojiActivity, extra as List<ImageEmoji>)
			}
		}
	}
}
