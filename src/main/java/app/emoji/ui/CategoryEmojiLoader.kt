/*
 * Builds a one-shot stream of a category's emojis, always led by a placeholder entry, with the
 * stored emojis appended when the database is available.
 */
package app.emoji.ui

import com.veldevio.sirius.repository.database.entity.ImageEmoji
import app.AppSession
import io.reactivex.Flowable

class CategoryEmojiLoader : Function1<Long, Flowable<List<ImageEmoji>>> {
    override fun invoke(categoryId: Long): Flowable<List<ImageEmoji>> {
        val emojis = mutableListOf<ImageEmoji>()
        // Leading placeholder item (id 0) that opens the emoji manager
        val icon = ImageEmoji(0L, "", "", 0, 0, 0L)
        icon.categoryId = categoryId
        icon.orderTime = Long.MAX_VALUE
        emojis.add(icon)
        // A null database or listener leaves only the placeholder in the list.
        val list = AppSession.emojiDatabase?.emojiListener?.findByCategory(categoryId)
        if (list != null) {
            emojis.addAll(list)
        }
        return Flowable.just(emojis)
    }
}
