/*
 * Shows text messages as an IMTextMsgView in a bubble, sized and line-limited by the row's
 * position. Each message is described by its text, or by an empty string when the content is null.
 */
package com.zenravan.im.android.ui.provider.msg

import android.content.Context
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.provider.msg.view.IMTextMsgView

/**
 * 针对文本消息类型的渲染提供者
 */
open class IMTextMsgIVProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MsgType.Text.value

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return IMTextMsgView(context).apply {
            this.setPosition(position)
        }
    }

    override fun hasBubble(): Boolean = true

    /**
     * The text itself describes the message.
     */
    override fun msgDesc(msg: Message): String = msg.content ?: ""

    /**
     * mapMessageId matches by id alone, so two Message objects with equal ids count as the same
     * message.
     */
    companion object {
        /** Whether msg is the message with this id (MessageFunction's test). */
        @JvmStatic fun mapMessageId(msg: Message, id: Long): Boolean = msg.id == id
    }
}
