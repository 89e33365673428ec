/*
 * Forwards each picked Unicode emoji string to the callback from setCallback as event 1; with no
 * callback the pick is dropped.
 */
package app.emoji

import app.callback.EventDispatcher
import com.zenravan.im.android.ui.provider.emoji.IMUnicodeEmojiFragment

class UnicodeEmojiFragment : IMUnicodeEmojiFragment() {

    private var callback: EventDispatcher? = null

    fun setCallback(callback: EventDispatcher?) {
        this.callback = callback
    }

    override fun sendEmoji(emoji: String) {
        callback?.dispatch(1, emoji)
    }
}
