/*
 * Handles the result of leaving or dismissing a group from the settings screen. On completion it
 * calls onReturnToMain, toasts a message chosen by the session role, then deletes the session
 * through GroupChatSettingActivity. On error it calls onReturnToMain and shows the error.
 */
package com.veldevio.sirius.ui.message.group

import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Session

class LeaveGroupSubscriber(
    private val activity: GroupChatSettingActivity,
    private val session: Session,
    groupVo: GroupVo
) : BaseSubscriber<Void>() {

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        // The owner gets the dismiss text; any other role gets the leave text.
        if (session.role == SessionRole.Owner.value) {
            val text = ContextCompat.getString(activity, R.string.group_dismiss_done)
            activity.showToastText(text)
        } else {
            val text = ContextCompat.getString(activity, R.string.group_leave_done)
            activity.showToastText(text)
        }
        GroupChatSettingActivity.deleteSession(activity)
    }

    /**
     * Unlike onComplete, this does not call the superclass handler.
     */
    override fun onError(t: Throwable?) {
        activity.onReturnToMain()
        t?.let {
            activity.showErrorMessage(it)
        }
    }

    override fun onNext(t: Void?) {
    }
}
