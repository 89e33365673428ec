/*
 * Shows recommend messages as bubbled RecommendMsgView bodies and uses the parsed content text as
 * the summary. When the body is tapped, the message content is parsed again and the parsed message
 * performs its own jump with the tap's context.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.content.Context
import android.view.View
import app2.MessageType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class RecommendMsgProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MessageType.RecommendMsg.value

    override fun hasBubble(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return RecommendMsgView(context)
    }

    /**
     * Falls back to an empty string for null content, a parse failure or missing content text.
     */
    override fun msgDesc(msg: Message): String {
        return msg.content?.let {
            RecommendMsg.parse(it)?.let {
                it.content
            }
        } ?: ""
    }

    override fun onMsgBodyClick(context: Context, msg: Message, sess: Session?, originView: View, sender: IMMsgSender?): Boolean {
        // Null content is parsed as an empty string. The tap is reported as handled both when jump
        // runs and when parsing yields null.
        RecommendMsg.parse(msg.content ?: "")?.jump(context) ?: return true
        return true
    }
}
