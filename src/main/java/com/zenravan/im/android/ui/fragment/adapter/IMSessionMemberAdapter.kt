/*
 * Lists the given users, each with its session member entry when there is one, as rows built by
 * IMSessionMemberVH, and passes the current click handler to every row it binds.
 */
package com.zenravan.im.android.ui.fragment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.fragment.viewholder.sessionmember.IMSessionMemberVH

/**
 * The members of a session offered by the @ picker.
 */
class IMSessionMemberAdapter : RecyclerView.Adapter<IMSessionMemberVH>() {

    private val members = mutableListOf<Pair<User, SessionMember?>>()
    private var session: Session? = null
    private var onSessionMemberClick: IMOnSessionMemberClick? = null

    fun setSession(session: Session?) {
        this.session = session
    }

    /**
     * A new handler reaches rows only when they are bound again, since onBindViewHolder copies it
     * into each holder.
     */
    fun setOnSessionMemberClick(click: IMOnSessionMemberClick?) {
        onSessionMemberClick = click
    }

    /**
     * Replaces all rows at once and redraws the whole list.
     */
    fun setData(list: List<Pair<User, SessionMember?>>) {
        members.clear()
        members.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IMSessionMemberVH {
        return IMSessionMemberVH(parent)
    }

    override fun onBindViewHolder(holder: IMSessionMemberVH, position: Int) {
        holder.onSessionMemberClick = onSessionMemberClick
        holder.bind(members[position])
    }
}
