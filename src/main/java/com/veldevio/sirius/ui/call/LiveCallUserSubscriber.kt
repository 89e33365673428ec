package com.veldevio.sirius.ui.call

import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.User

/** The profile of another call member: its name and avatar go to the call's info panel. */
class LiveCallUserSubscriber(private val activity: LiveCallActivity) : BaseSubscriber<User>() {
    override fun onNext(t: User?) {
        t?.let { LiveCallActivity.getBinding(activity).callingInfoLayout.showUser(it) }
    }
}
