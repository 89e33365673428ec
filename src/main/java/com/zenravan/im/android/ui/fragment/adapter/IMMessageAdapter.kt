package com.zenravan.im.android.ui.fragment.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * Messages newest first (the list is laid out bottom-up). Holders come from the provider of each
 * message's type. A time line (MsgType.TimeLine, only in this list) stands above the oldest message
 * and above each that comes more than TIME_LINE_GAP after the one above it.
 */
class IMMessageAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private var session: Session,
    private val msgVHOperator: IMMsgVHOperator
) : RecyclerView.Adapter<IMBaseMsgVH>() {

    private val messages = mutableListOf<Message>()

    fun getMessages(): List<Message> = messages

    fun setSession(session: Session) {
        this.session = session
    }

    /**
     * Adds messages not yet shown and updates those that are, keeping newest first.
     */
    fun insertMessages(list: List<Message>) {
        var changed = false
        for (msg in list) {
            val index = indexOf(msg)
            if (index >= 0) {
                messages[index] = msg
            } else {
                messages.add(msg)
            }
            changed = true
        }
        if (changed) {
            messages.sortWith(comparator)
            putTimeLines()
            notifyDataSetChanged()
        }
    }

    /** Lays the time lines again over the sorted messages; each takes its message's time. */
    private fun putTimeLines() {
        messages.removeAll { it.type == MsgType.TimeLine.value }
        for (i in messages.indices.reversed()) {
            val msg = messages[i]
            if (i == messages.size - 1 || msg.cTime - messages[i + 1].cTime > TIME_LINE_GAP) {
                messages.add(i + 1, Message(
                    -msg.id, msg.sessionId, 0, 0, MsgType.TimeLine.value, null, null,
                    MsgSendStatus.Success.value, 0, null, null, null, null, msg.cTime, msg.cTime
                ))
            }
        }
    }

    fun updateMessage(msg: Message): Boolean {
        val index = indexOf(msg)
        if (index < 0) return false
        messages[index] = msg
        notifyItemChanged(index)
        return true
    }

    fun deleteMessages(list: List<Message>) {
        var changed = false
        for (msg in list) {
            val index = indexOf(msg)
            if (index >= 0) {
                messages.removeAt(index)
                changed = true
            }
        }
        if (changed) {
            putTimeLines()
            notifyDataSetChanged()
        }
    }

    fun clearMessages() {
        messages.clear()
        notifyDataSetChanged()
    }

    /**
     * The same message: the same local id, or the same server id once it has one.
     */
    fun indexOf(msg: Message): Int {
        return messages.indexOfFirst { it.id == msg.id || (msg.msgId > 0 && it.msgId == msg.msgId) }
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        val msg = messages[position]
        return IMUIManager.getMsgIVProviderByMsgType(msg.type).viewType(msg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IMBaseMsgVH {
        return IMUIManager.getMsgIVProviderByViewType(viewType).viewHolder(lifecycleOwner, viewType, parent)
    }

    override fun onBindViewHolder(holder: IMBaseMsgVH, position: Int) {
        holder.onViewBind(position, messages, session, msgVHOperator)
    }

    override fun onViewAttachedToWindow(holder: IMBaseMsgVH) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: IMBaseMsgVH) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: IMBaseMsgVH) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    companion object {
        /** Five minutes: a longer pause between two messages puts a time line between them. */
        const val TIME_LINE_GAP = 5 * 60 * 1000L

        val comparator: Comparator<Message> = Comparator { a, b ->
            if (a.cTime != b.cTime) b.cTime.compareTo(a.cTime) else b.id.compareTo(a.id)
        }
    }
}
