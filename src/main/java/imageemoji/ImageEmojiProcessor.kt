package imageemoji

import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

/**
 * Sticker (image emoji) messages; ImageEmojiProvider draws them from the url in their content.
 */
class ImageEmojiProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int = MsgType.Emoji.value
}
