/*
 * Shows one candidate in the @ picker. bind stores the user and the optional session member, then
 * fills the name and avatar from them. A click on the row passes that stored pair to
 * onSessionMemberClick through the companion's onMemberClick.
 */
package com.zenravan.im.android.ui.fragment.viewholder.sessionmember

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ItemviewSessionMemberBinding
import com.zenravan.im.android.ui.fragment.adapter.IMOnSessionMemberClick
import com.zenravan.im.android.ui.manager.IMUIManager

/**
 * A member of the @ picker: avatar and name.
 */
class IMSessionMemberVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.itemview_session_member, parent, false)
) {

    private val binding = ItemviewSessionMemberBinding.bind(itemView)
    /**
     * Null until the first bind, so a click before any bind does nothing.
     */
    private var memberInfo: Pair<User, SessionMember?>? = null
    var onSessionMemberClick: IMOnSessionMemberClick? = null

    init {
        binding.tvNickname.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        )
        // The listener is set once, not on each bind, so it reads whatever pair the last bind
        // stored. A recycled holder needs no new listener.
        itemView.setOnClickListener { onMemberClick(this, it) }
    }

    fun bind(info: Pair<User, SessionMember?>) {
        memberInfo = info
        val user = info.first
        binding.tvNickname.text = IMUIManager.nicknameForSessionMember(user, info.second)
        // The member's note avatar wins only when it is non-empty. With no member or an empty note
        // avatar, user.avatar is used.
        val avatar = info.second?.noteAvatar?.takeIf { it.isNotEmpty() } ?: user.avatar
        if (avatar.isNullOrEmpty()) {
            // When neither avatar is present, the drawable comes from the resource provider. With
            // no provider, the view is given a null drawable.
            binding.ivAvatar.setImageDrawable(IMUIManager.uiResourceProvider?.avatar(user))
        } else {
            IMImageLoader.displayImageUrl(binding.ivAvatar, avatar)
        }
    }

    companion object {
        @JvmStatic
        fun onMemberClick(holder: IMSessionMemberVH, view: View) {
            val info = holder.memberInfo ?: return
            holder.onSessionMemberClick?.onSessionMemberClick(info.first, info.second)
        }
    }
}
