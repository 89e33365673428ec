/*
 * Sends one emoji's order time and id for a category to the emoji API and returns the call's
 * result. The request is built from the constructor's emoji, never from the invoked item.
 */
package app.emoji2

import app.AppSession
import com.veldevio.sirius.repository.api.imageEmoji.vo.UpdateCategoryEmojisReq
import com.veldevio.sirius.repository.database.entity.ImageEmoji

class EmojiOrderUpdater(
	private val categoryId: Long,
	private val emoji: ImageEmoji
) : Function1<ImageEmoji, Any?> {
	override fun invoke(item: ImageEmoji): Any? {
		return AppSession.emojiApi.updateCategoryEmojis(
			UpdateCategoryEmojisReq(
				categoryId,
				listOf(emoji.orderTime),
				listOf(emoji.id)
			)
		)
	}
}
