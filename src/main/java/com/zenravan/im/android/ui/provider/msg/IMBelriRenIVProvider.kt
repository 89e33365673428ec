/*
 * Bundles what the chat list needs to draw revoke messages: a dedicated view holder, one fixed
 * view type, a body view that knows its position and is shown inside a bubble, and a localized
 * summary text. The class is open, so subclasses can override any of these choices.
 */
package com.zenravan.im.android.ui.provider.msg

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.provider.msg.view.IMBelriRenView
import com.zenravan.im.android.ui.provider.msg.viewholder.IMBelriRenVH

/**
 * 针对撤回消息类型的渲染提供者
 */
open class IMBelriRenIVProvider : IMBaseMessageIVProvider() {

    /**
     * Revoke messages get their own holder, IMBelriRenVH, for the single view type returned by
     * viewType().
     */
    override fun createViewHolder(
        lifecycleOwner: LifecycleOwner,
        itemView: View,
        viewType: Int
    ): IMBaseMsgVH {
        return IMBelriRenVH(lifecycleOwner,itemView, viewType)
    }

    /**
     * Multiplying by 3 gives each message type its own block of three view-type numbers, and the
     * Mid offset picks one slot within it; entity is never read, so every revoke message gets this
     * same view type whatever its position.
     */
    override fun viewType(entity: Message): Int {

        return messageType() * 3 + IMMsgPosType.Mid.value
    }

    override fun messageType(): Int {

        return MsgType.Revoke.value
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {

        return IMBelriRenView(context).apply {
            this.setPosition(position)
        }
    }

    override fun hasBubble(): Boolean = true

    override fun msgDesc(msg: Message): String {
        return IMCoreManager.app.getString(R.string.im_revoke_msg)
    }
}
