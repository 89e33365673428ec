/*
 * Builds the emoji list for the category id given to the constructor. A placeholder entry comes
 * first, then that category's emojis from the emoji database, all emitted together as a single
 * Flowable.
 */
package app.emoji2

import app.AppSession
import io.reactivex.Flowable
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory

class EmojiListLoader(private val categoryId: Long) : Function1<ImageEmojiCategory, Flowable<List<ImageEmoji?>>?> {
	override fun invoke(category: ImageEmojiCategory): Flowable<List<ImageEmoji?>>? {
		val list = ArrayList<ImageEmoji?>()
		// Placeholder entry placed first in the category
		list.add(ImageEmoji(0L, "", "", 0, 0, 0L).apply {
			categoryId = this@EmojiListLoader.categoryId
			orderTime = Long.MAX_VALUE
		})
		// If there is no emoji database or the query returns null, the list holds only the
		// placeholder.
		AppSession.emojiDatabase?.imageEmojiDao()
			?.findByCategoryId(categoryId)
			?.let {
			list.addAll(it)
		}
		return Flowable.just(list)
	}
}
