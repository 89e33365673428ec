/*
 * Renders timeline entries in the message list as plain views that know their position: no bubble,
 * not selectable, and no summary text.
 */
package com.zenravan.im.android.ui.provider.msg

import android.content.Context

import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.provider.msg.view.IMTimeLineMsgView

/**
 * 时间线消息渲染提供者
 */
internal class IMTimeLineMsgIVProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int {

        return MsgType.TimeLine.value
    }

    /**
     * Returning false keeps these entries out of message selection.
     */
    override fun canSelect(): Boolean = false

    override fun hasBubble(): Boolean = false

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return IMTimeLineMsgView(context).apply {
            this.setPosition(position)
        }
    }

    /**
     * Returns empty text for every entry, whatever the message holds.
     */
    override fun msgDesc(msg: Message): String {
        return ""
    }
}
