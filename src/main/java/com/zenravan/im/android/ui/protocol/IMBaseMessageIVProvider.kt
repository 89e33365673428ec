package com.zenravan.im.android.ui.protocol

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.ui.manager.IMImageMsgBody
import com.zenravan.im.android.ui.manager.IMMsgMediaType
import com.zenravan.im.android.ui.manager.IMVideoMsgBody
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import com.zenravan.im.android.ui.manager.IMMsgMediaItem
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * 消息渲染提供者: one per message type. The view type of a row is messageType * 3 + the position
 * (left, mid, right), so one provider serves three holder layouts.
 */
abstract class IMBaseMessageIVProvider {

    abstract fun messageType(): Int

    abstract fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView

    abstract fun msgDesc(msg: Message): String

    open fun hasBubble(): Boolean = false

    open fun canSelect(): Boolean = true

    open fun supportMediaPreview(): Boolean = false

    /**
     * The previewer's item for the message; the SDK's image and video messages give theirs from
     * the content, other types none unless their provider says.
     */
    open fun msgToMediaItem(msg: Message): IMMsgMediaItem? {
        val content = msg.content ?: return null
        return try {
            when (msg.type) {
                MsgType.Image.value -> Gson().fromJson(content, IMImageMsgBody::class.java)?.let {
                    IMMsgMediaItem(msg.id, msg.cTime, IMMsgMediaType.Image.value, it.width, it.height, it.url, it.thumbnailUrl)
                }
                MsgType.Video.value -> Gson().fromJson(content, IMVideoMsgBody::class.java)?.let {
                    IMMsgMediaItem(msg.id, msg.cTime, IMMsgMediaType.Video.value, it.width, it.height, it.url, it.thumbnailUrl)
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    open fun canReply(): Boolean = true

    /**
     * Own messages sit on the right, messages with no sender (system) in the middle, the rest on
     * the left.
     */
    open fun viewType(entity: Message): Int {
        val pos = when {
            entity.fromUId == IMCoreManager.uId -> IMMsgPosType.Right
            entity.fromUId == 0L -> IMMsgPosType.Mid
            else -> IMMsgPosType.Left
        }
        return messageType() * 3 + pos.value
    }

    fun posTypeOfViewType(viewType: Int): IMMsgPosType {
        return IMMsgPosType.fromValue(viewType % 3)
    }

    fun itemLayoutOfViewType(viewType: Int): Int {
        return when (posTypeOfViewType(viewType)) {
            IMMsgPosType.Right -> R.layout.itemview_msg_right_container
            IMMsgPosType.Mid -> R.layout.itemview_msg_mid_container
            else -> R.layout.itemview_msg_left_container
        }
    }

    open fun createViewHolder(lifecycleOwner: LifecycleOwner, itemView: View, viewType: Int): IMBaseMsgVH {
        return IMBaseMsgVH(lifecycleOwner, itemView, viewType)
    }

    /**
     * Inflates the container for the view type's position and puts the provider's body view in it.
     */
    fun viewHolder(lifecycleOwner: LifecycleOwner, viewType: Int, parent: ViewGroup): IMBaseMsgVH {
        val itemView = LayoutInflater.from(parent.context).inflate(itemLayoutOfViewType(viewType), parent, false)
        val holder = createViewHolder(lifecycleOwner, itemView, viewType)
        holder.attachBodyView(this, posTypeOfViewType(viewType))
        return holder
    }

    /**
     * Returns true when the click was handled.
     */
    open fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        return false
    }
}
