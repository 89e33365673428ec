/*
 * Describes how video messages appear in the chat: a video body that knows its position, drawn
 * without a bubble, with media preview enabled and one fixed localized summary for every video
 * message.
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
import com.zenravan.im.android.ui.provider.msg.view.IMVideoMsgView

/**
 * 针对视频消息类型的渲染提供者
 */
internal class IMVideoMsgIVProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int {

        return MsgType.Video.value
    }

    /**
     * These flags match the image provider: preview is on here and the bubble is off below.
     */
    override fun supportMediaPreview(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {

        return IMVideoMsgView(context).apply {
            this.setPosition(position)
        }
    }

    override fun hasBubble(): Boolean = false

    /**
     * The summary ignores msg, so all videos read the same.
     */
    override fun msgDesc(msg: Message): String {
        return IMCoreManager.app.getString(R.string.im_video_msg)
    }
}
