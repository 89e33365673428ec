/*
 * Registers the red-packet message type with the chat UI. Rows get a bubble holding a
 * RedPackMsgView, and the list description wraps the packet's title in a string resource. A tap
 * opens RedPackActivity for the parsed packet.
 */
package com.veldevio.sirius.im.modules.msg.redpack

import android.content.Context
import android.view.View
import app2.MessageType
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.redpack.RedPackActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class RedpackMsgProvider : IMBaseMessageIVProvider() {

    /**
     * The row type comes from MessageType.RedPackSend, so messages of that type are drawn and
     * handled here.
     */
    override fun messageType(): Int = MessageType.RedPackSend.value

    override fun hasBubble(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView = RedPackMsgView(context)

    override fun msgDesc(msg: Message): String {
        // With content that cannot be parsed, the title is empty, so the description is the
        // resource text with an empty argument.
        val title = RedPackMsgModel.parse(msg.content ?: "")?.redPack?.title ?: ""
        return IMCoreManager.app.getString(R.string.info_red_pack_title_default, title)
    }

    /**
     * Opens the red packet's detail with its receivers. The click is always consumed.
     */
    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        // Nothing opens when parsing fails.
        RedPackMsgModel.parse(msg.content ?: "")?.let {
            RedPackActivity.Launcher.start(context, it.redPack)
        }
        return true
    }
}
