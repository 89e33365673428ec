/*
 * Ignores its argument and emits a one-item Flowable saying whether the emoji database holds the
 * emoji for the stored owner and id; a missing database or listener counts as false.
 */
package app.chat.message

import io.reactivex.Flowable
import app.AppSession

internal class EmojiExistsPredicate(
    private val ownerId: Long,
    private val emojiId: Long
) : (Long) -> Any {

    override fun invoke(userIndex: Long): Any {
        val keyNames = AppSession.emojiDatabase
        val callbackClass = keyNames?.emojiListener?.findEmoji(ownerId, emojiId)
        val keyName = callbackClass != null
        return Flowable.just(keyName)
    }
}
