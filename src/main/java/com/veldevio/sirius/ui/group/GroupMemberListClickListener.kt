/*
 * Turns member-list actions into calls on GroupMemberListActivity: "remove" requests a kickoff,
 * "more" shows member actions, and "user" opens the member's profile through the IM page router.
 */
package com.veldevio.sirius.ui.group

import android.view.View
import kotlin.Pair as ValuePair
import app.listener.ActionListener
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.manager.IMUIManager

class GroupMemberListClickListener(private val activity: GroupMemberListActivity) :
    ActionListener {

    override fun onAction(data: Any, s: String, view: View?) {
        // Every action needs a pair with a User second; anything else is ignored.
        val pair = data as? ValuePair<*, *> ?: return
        val user = pair.second as? User ?: return
        when (s) {
            "remove" -> {
                // Remove and more also require a SessionMember first, and rebuild a typed pair so
                // the activity gets SessionMember and User rather than star-projected values.
                val member = pair.first as? SessionMember ?: return
                GroupMemberListActivity.onKickoffRequested(activity, ValuePair(member, user))
            }
            "more" -> {
                val member = pair.first as? SessionMember ?: return
                GroupMemberListActivity.showMemberActions(activity, ValuePair(member, user))
            }
            "user" -> (GroupMemberListActivity.sessionExtra(activity)?.let {
                IMUIManager.getPageRouter()?.openUserPage(activity, user, it)
            })
        }
    }
}
