/*
 * Puts image-emoji messages into the IM message list under the Emoji message type. Each message
 * gets a localized one-line description and is drawn without a bubble in an ImageBelraVoView. It
 * also joins media preview: its JSON content is parsed into an image media item.
 */
package belravo

import android.content.Context

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.imageEmoji.ImageBelraVoView
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgMediaItem
import com.zenravan.im.android.ui.manager.IMMsgMediaType
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider

class ImageEmojiProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MsgType.Emoji.value

    override fun msgDesc(msg: Message): String {
        return ContextCompat.getString(IMCoreManager.app, R.string.image_emoji_msg)
    }

    override fun supportMediaPreview(): Boolean {
        return true
    }

    override fun hasBubble(): Boolean {
        return false
    }

    override fun msgToMediaItem(msg: Message): IMMsgMediaItem? {
        // Null content is parsed as an empty string, and Gson returns null for empty input. That
        // lands in the else branch, so such a message gives no media item rather than throwing.
        val emoji = Gson().fromJson(msg.content ?: "", ImageEmoji::class.java)
        // The media item takes its size and URL from the parsed emoji, and its id and time from
        // the message. The slot passed as null is left empty.
        return if (emoji != null) IMMsgMediaItem(
            msg.id,
            msg.cTime,
            IMMsgMediaType.Image.value,
            emoji.width,
            emoji.height,
            null,
            emoji.url
        ) else null
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return ImageBelraVoView(context).apply { this.setPosition( position) }
    }
}
