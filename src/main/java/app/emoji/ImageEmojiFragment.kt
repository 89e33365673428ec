/*
 * Forwards each picked image emoji to the callback from setCallback as event 2; if no callback was
 * set, the pick is dropped.
 */
package app.emoji

import app.callback.EventDispatcher
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import app.emoji.ui.ImageEmojiFragment as BaseImageEmojiFragment

class ImageEmojiFragment : BaseImageEmojiFragment() {

    private var callback: EventDispatcher? = null

    fun setCallback(callback: EventDispatcher?) {
        this.callback = callback
    }

    override fun sendEmoji(model: ImageEmoji) {
        callback?.dispatch(2, model)
    }
}
