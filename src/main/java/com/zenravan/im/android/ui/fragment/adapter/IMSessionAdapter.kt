/*
 * Keeps the session list in comparator order and turns each session into a row whose holder comes
 * from the provider registered for its type. setData sorts a fresh list, while onSessionUpdate and
 * onSessionRemove change single rows with item-level notifications, so each of these calls leaves
 * the list sorted. Sessions are matched by id, and rows of a type with no provider are bound to
 * nothing.
 */
package com.zenravan.im.android.ui.fragment.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMSessionVHOperator

/**
 * Sessions sorted with the topped ones first, then by last change, newest first. Each row's
 * holder comes from the provider registered for the session's type.
 */
class IMSessionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val sessionVHOperator: IMSessionVHOperator
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sessions = mutableListOf<Session>()

    fun getSessions(): List<Session> = sessions

    fun setData(list: List<Session>) {
        sessions.clear()
        sessions.addAll(list.sortedWith(comparator))
        notifyDataSetChanged()
    }

    /**
     * Each session goes through onSessionUpdate, so one already listed under the same id is moved
     * rather than added twice.
     */
    fun addData(list: List<Session>) {
        list.forEach { onSessionUpdate(it) }
    }

    /**
     * A new or changed session goes (back) to its sorted place.
     */
    fun onSessionUpdate(session: Session) {
        // Removing the old row first lets a session whose times changed move up or down; the
        // removal is notified on its own before the insert.
        val old = sessions.indexOfFirst { it.id == session.id }
        if (old >= 0) {
            sessions.removeAt(old)
            notifyItemRemoved(old)
        }
        // The row goes before the first session it sorts ahead of, so it lands after equal ones:
        // with mTimes 90, 50, 50 and equal top stamps, a session at 50 goes to index 3 and one at
        // 70 to index 1.
        var pos = sessions.indexOfFirst { comparator.compare(session, it) < 0 }
        if (pos < 0) pos = sessions.size
        sessions.add(pos, session)
        notifyItemInserted(pos)
    }

    fun onSessionRemove(session: Session) {
        val pos = sessions.indexOfFirst { it.id == session.id }
        if (pos >= 0) {
            sessions.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    override fun getItemCount(): Int = sessions.size

    /**
     * The session type doubles as the view type, which onCreateViewHolder uses to look up the
     * provider.
     */
    override fun getItemViewType(position: Int): Int = sessions[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val provider = IMUIManager.getSessionIVProviderBySessionType(viewType)
        if (provider != null) {
            return provider.viewHolder(lifecycleOwner, viewType, parent)
        }
        // No provider for this type: an empty row.
        return object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            visibility = View.GONE
        }) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? IMBaseSessionVH)?.onViewBind(sessions[position], sessionVHOperator)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? IMBaseSessionVH)?.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? IMBaseSessionVH)?.onViewDetached()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? IMBaseSessionVH)?.onViewRecycled()
    }

    companion object {
        val comparator: Comparator<Session> = Comparator { a, b ->
            when {
                // A larger topTimestamp sorts first; only equal top stamps fall back to mTime,
                // larger first.
                a.topTimestamp != b.topTimestamp -> b.topTimestamp.compareTo(a.topTimestamp)
                else -> b.mTime.compareTo(a.mTime)
            }
        }
    }
}
