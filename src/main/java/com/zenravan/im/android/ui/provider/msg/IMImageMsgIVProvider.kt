/*
 * Describes how image messages appear in the chat: an image body that knows its position, drawn
 * without a bubble, with media preview enabled and a fixed localized summary.
 */
package com.zenravan.im.android.ui.provider.msg

import android.content.Context

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.provider.msg.view.IMImageMsgView

/**
 * 针对图片消息类型的渲染提供者
 */
internal class IMImageMsgIVProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int {

        return MsgType.Image.value
    }

    /**
     * The position is handed to the view before it is returned, so the body already knows its
     * placement when first shown.
     */
    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {

        return IMImageMsgView(context).apply {
            this.setPosition(position)
        }
    }

    override fun supportMediaPreview(): Boolean = true

    override fun hasBubble(): Boolean = false

    /**
     * Every image message gets the same summary text, because the message content is not read.
     */
    override fun msgDesc(msg: Message): String {
        return IMCoreManager.app.getString(R.string.im_image_msg)
    }
}
