/*
 * Shows system messages as bubbled SysMsgView bodies for the same type SysMsgProcessor handles.
 * The list summary comes from the parsed message content.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.content.Context
import app2.MessageType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider

class SysMsgProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MessageType.SystemMsg.value

    override fun hasBubble(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return SysMsgView(context)
    }

    /**
     * Null content, a failed parse or missing content text all produce an empty summary.
     */
    override fun msgDesc(msg: Message): String {
        return msg.content?.let {
            SysMsg.parse(it)?.let {
                it.content
            }
        } ?: ""
    }

}
