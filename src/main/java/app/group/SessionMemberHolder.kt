/*
 * Shows one session member in a list row, built from the member record and its user, and reports
 * taps to an ActionListener: a row tap as "user" and an avatar-image tap as "more". bind stores
 * the pair that the click handlers and onUserClick read, so taps before bind do nothing. The
 * caller's own role decides whether the "more" control is shown.
 */
package app.group

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.push.ImageLoader
import app.ui.binding.GroupMemberBinding
import app.listener.ActionListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User

class SessionMemberHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = GroupMemberBinding.bind(view)
    private var listener: ActionListener? = null
    private var member: Pair<SessionMember, User>? = null

    init {
        // Loaded once with a fixed icon; this view acts as the "more" control.
        ImageLoader.load(R.drawable.ic_subtract_36dp, binding.avatarImage)
        binding.memberLayout.setOnClickListener {
            member?.let {
                listener?.onAction(it, "user", binding.memberLayout)
            }
        }
        binding.avatarImage.setOnClickListener {
            member?.let {
                listener?.onAction(it, "more", binding.memberLayout)
            }
        }
    }

    /** The member row's tap (ClickRouter kind 1), as the row's own click. */
    fun onUserClick() {
        member?.let { listener?.onAction(it, "user", binding.memberLayout) }
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun bind(vo: Pair<SessionMember, User>, myRole: Int) {
        this.member = vo
        with(binding) {
            memberLayout.bindUser(BasisUserVo.fromUser(vo.second))
            // A non-empty note name replaces the nickname from the user record.
            if (!TextUtils.isEmpty(vo.first.noteName))
                memberLayout.setNickname(vo.first.noteName)
            // Role values are compared numerically, so the control shows only for members with a
            // lower value; equal roles hide it, e.g. 2 against 2.
            if (myRole > vo.first.role) {
                avatarImage.visibility = View.VISIBLE
            } else {
                avatarImage.visibility = View.GONE
            }

            if (vo.first.role == SessionRole.Owner.value) {
                memberLayout.setNoteName(ContextCompat.getString(itemView.context, R.string.group_owner))
            } else if (vo.first.role == SessionRole.SuperAdmin.value || vo.first.role == SessionRole.Admin.value) {
                memberLayout.setNoteName(ContextCompat.getString(itemView.context, R.string.group_manager))
            } else {
                memberLayout.setNoteName(null)
            }

            // Runs last, so the current user's row shows the "me" label even when that user is
            // owner or admin.
            if (vo.second.id == IMCoreManager.uId) {
                memberLayout.setNoteName(ContextCompat.getString(itemView.context, R.string.msg_sender_me))
            }
        }
    }
}
