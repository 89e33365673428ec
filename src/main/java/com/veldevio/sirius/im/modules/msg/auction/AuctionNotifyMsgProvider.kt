/*
 * Registers the auction notice message type with the chat UI, so it is drawn inside a bubble by
 * AuctionNotifyMsgView and described in plain text by msgDesc.
 */
package com.veldevio.sirius.im.modules.msg.auction

import android.content.Context
import androidx.core.content.ContextCompat
import app2.MessageType
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider

/**
 * 拍卖tips消息
 */
class AuctionNotifyMsgProvider : IMBaseMessageIVProvider() {

    override fun hasBubble(): Boolean = true

    override fun messageType(): Int = MessageType.AuctionNotify.value

    override fun msgBodyView(ctx: Context, pos: IMMsgPosType): IMsgBodyView = AuctionNotifyMsgView(ctx)

    /**
     * Falls back to the generic auction string when the content is missing or does not parse, so a
     * bad payload still gets a description instead of an error.
     */
    override fun msgDesc(msg: Message): String {
        val content = msg.content ?: ""
        val model = AuctionNotifyModel.parse(content)
        return if (model == null) {
            ContextCompat.getString(IMCoreManager.app, R.string.auction_message)
        } else {
            model.msg
        }
    }

}
