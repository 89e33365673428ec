/*
 * Wraps an IMMessageAdapter in a bottom-up vertical list, so position 0, the newest entry, sits at
 * the bottom. Every scroll reports a new distance to the listener, and scrolling upward near the
 * end of the list asks for older messages. Inserts keep the view on the newest message when it was
 * already there; the other calls pass to the adapter.
 */
package com.zenravan.im.android.ui.fragment.layout

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.adapter.IMMessageAdapter
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * The message list of a chat, newest at the bottom. Scrolling near the oldest message asks for
 * older ones; the distance from the bottom is reported as it changes.
 */
class IMMessageLayout : RecyclerView {

    interface Listener {
        fun loadMoreMessages(oldest: Message?)

        fun onBottomDistanceChange(distance: Float)
    }

    private lateinit var messageAdapter: IMMessageAdapter
    private var listener: Listener? = null
    private var bottomDistance = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun init(lifecycleOwner: LifecycleOwner, session: Session, msgVHOperator: IMMsgVHOperator, listener: Listener) {
        this.listener = listener
        messageAdapter = IMMessageAdapter(lifecycleOwner, session, msgVHOperator)
        // Reverse layout draws the adapter's newest-first list with the newest at the bottom.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        // No item animations, so the adapter's changes appear at once.
        itemAnimator = null
        adapter = messageAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Range minus extent minus offset; e.g. range 5000, extent 1200 and offset 3000
                // give 800.
                bottomDistance = (computeVerticalScrollRange() - computeVerticalScrollExtent() - computeVerticalScrollOffset()).toFloat()
                this@IMMessageLayout.listener?.onBottomDistanceChange(bottomDistance)
                val lm = layoutManager as LinearLayoutManager
                // dy < 0 is a scroll toward the top; with 20 items this fires once the last
                // visible position is 17 or more, and again on each further scroll step there.
                if (dy < 0 && lm.findLastVisibleItemPosition() >= messageAdapter.itemCount - 3) {
                    // The adapter's last entry is the time line it lays above the oldest message,
                    // so the listener gets that entry, which carries the oldest message's cTime.
                    this@IMMessageLayout.listener?.loadMoreMessages(getMessages().lastOrNull())
                }
            }
        })
    }

    fun setSession(session: Session) {
        messageAdapter.setSession(session)
    }

    fun getMessages(): List<Message> = messageAdapter.getMessages()

    /**
     * New messages: when the list sat at the bottom it stays there.
     */
    fun insertMessages(messages: List<Message>) {
        // Read before inserting, since the insert shifts the visible positions.
        val atBottom = isAtBottom()
        messageAdapter.insertMessages(messages)
        if (atBottom) {
            scrollToPosition(0)
        }
    }

    fun insertMessage(message: Message) {
        insertMessages(listOf(message))
    }

    fun updateMessage(message: Message) {
        // A message the list does not hold yet is inserted instead.
        if (!messageAdapter.updateMessage(message)) {
            insertMessage(message)
        }
    }

    fun deleteMessages(messages: List<Message>) {
        messageAdapter.deleteMessages(messages)
    }

    fun clearMessages() {
        messageAdapter.clearMessages()
    }

    fun refreshMessages() {
        messageAdapter.notifyDataSetChanged()
    }

    fun isAtBottom(): Boolean {
        val lm = layoutManager as? LinearLayoutManager ?: return true
        val first = lm.findFirstVisibleItemPosition()
        // Also true for an empty list, where the first visible position is -1.
        return first <= 0
    }

    fun scrollToLatestMsg(smooth: Boolean) {
        if (messageAdapter.itemCount == 0) return
        if (smooth) smoothScrollToPosition(0) else scrollToPosition(0)
    }

    fun scrollToMsg(message: Message, smooth: Boolean) {
        val index = messageAdapter.indexOf(message)
        if (index < 0) return
        // The index comes from the adapter's match on local id or server id.
        if (smooth) smoothScrollToPosition(index) else scrollToPosition(index)
    }
}
