/*
 * Registers the gift message type with the chat UI: it marks the message as drawn in a bubble,
 * supplies a GiftMsgView already given the row's position, and builds a one-line text summary from
 * the decoded gift payload.
 */
package com.veldevio.sirius.im.modules.msg.gift

import android.content.Context
import app2.MessageType
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import java.util.Locale

class GiftMsgProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int {
        return MessageType.Gift.value
    }

    override fun hasBubble(): Boolean {
        return true
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return GiftMsgView(context).apply {
            this.setPosition(position)
        }
    }

    /**
     * Joins sender nickname, the msg_gift string, receiver nickname, gift name and count, e.g.
     * "Ann <msg_gift> Bob Rose x3"; missing nicknames become empty strings and undecodable content
     * returns an empty string.
     */
    override fun msgDesc(msg: Message): String {
        val msg = GiftMsg.fromJson2(msg.content ?: "") ?: return ""
        return String.format(Locale.getDefault(), "%s %s %s %s x%d",
                msg.vo.fromUser?.nickname ?: "", IMCoreManager.getApp().getString(R.string.msg_gift), msg.vo.toUser?.nickname
                ?: "",
                msg.vo.gift.name, msg.vo.count)
    }
}
