/*
 * Handles the outcome of a group settings request: either outcome calls onReturnToMain on the
 * settings screen, then success reloads the group and failure shows the error.
 */
package com.veldevio.sirius.ui.message.group

import com.zenravan.im.android.core.base.BaseSubscriber

class GroupChatSettingSubscriber(private val activity: GroupChatSettingActivity) : BaseSubscriber<Void>() {

    override fun onNext(t: Void) {
    }

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        GroupChatSettingActivity.reloadGroup(activity)
    }

    override fun onError(th: Throwable?) {
        super.onError(th)
        activity.onReturnToMain()
        th?.let {
            activity.showErrorMessage(it)
        }
    }
}
