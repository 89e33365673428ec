/*
 * Routes actions from the member-application list: "accept" and "reject" pass the application and
 * the matching ApplyStatus code to GroupMemberApplyListActivity.reviewApply, and "user" opens the
 * applicant's profile.
 */
package com.veldevio.sirius.ui.group

import android.view.View
import app.ApplyStatus
import app.listener.ActionListener
import com.veldevio.sirius.repository.api.group.vo.GroupMemberApplyVo
import com.zenravan.im.android.ui.manager.IMUIManager

class GroupMemberApplyClickListener(private val activity: GroupMemberApplyListActivity) :
    ActionListener {

    override fun onAction(data: Any, s: String, view: View?) {
        // Data that is not an application, and any unknown action string, do nothing.
        val apply = data as? GroupMemberApplyVo ?: return
        when (s) {
            "accept" -> GroupMemberApplyListActivity.reviewApply(activity, apply, ApplyStatus.Accepted.getCode())
            "reject" -> GroupMemberApplyListActivity.reviewApply(activity, apply, ApplyStatus.Reject.getCode())
            "user" -> {
                (GroupMemberApplyListActivity.getSession(activity)?.let {
                    IMUIManager.getPageRouter()
                        ?.openUserPage(activity, apply.applyUser.toUser(), it)
                })
            }
        }
    }
}
