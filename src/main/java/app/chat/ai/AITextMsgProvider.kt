/*
 * Plugs AI text messages into the chat list UI: it declares the message type it handles, asks for
 * a bubble, builds an AITextMsgView set to the message's position, and makes a preview string by
 * parsing the message's JSON content into an AITextMsg and taking its text.
 */
package app.chat.ai

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app2.MessageType
import com.veldevio.sirius.im.modules.msg.ai.text.AITextMsg
import com.veldevio.sirius.im.modules.msg.ai.text.AITextMsgView
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider

class AITextMsgProvider : IMBaseMessageIVProvider() {
    override fun hasBubble(): Boolean {
        return true
    }

    override fun messageType(): Int {
        return MessageType.AITextMsg.value
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        val view = AITextMsgView(context)
        view.setPosition(position)
        return view
    }

    override fun msgDesc(msg: Message): String {
        // If content is missing, show an empty string.
        val body = msg.content ?: return ""
        // Malformed JSON (a JsonParseException) and a null parse result both end in an empty
        // preview, just as missing content does.
        val m = try {
            Gson().fromJson(
                body,
                AITextMsg::class.java
            )
        } catch (e: JsonParseException) {
            null
        } ?: return ""
        return m.text
    }
}
