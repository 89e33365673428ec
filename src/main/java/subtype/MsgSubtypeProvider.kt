/*
 * Registers random-image messages with the IM UI. Each one is drawn by a RandomImageMsgView
 * without a bubble, and every such message has the same fixed description string, whatever it
 * contains.
 */
package subtype

import android.content.Context
import androidx.core.content.ContextCompat
import app2.MessageType
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.randomimage.RandomImageMsgView
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider

/**
 * Random image messages: drawn without a bubble, like stickers, and summed up as one.
 */
class MsgSubtypeProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MessageType.RandomImage.value

    override fun hasBubble(): Boolean = false

    /**
     * The description ignores the message, so all random images sum up to the same localized text.
     */
    override fun msgDesc(msg: Message): String {
        return ContextCompat.getString(IMCoreManager.app, R.string.image_emoji_msg)
    }

    /**
     * A new view is made for each call. The IM UI binds the message into it.
     */
    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView = RandomImageMsgView(context)
}
