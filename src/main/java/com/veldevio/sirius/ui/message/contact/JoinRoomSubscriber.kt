/*
 * Handles the result of creating a call room from the contact chat. On either outcome it clears
 * the activity's joining flag and calls onReturnToMain. On error it also shows the error, and on
 * success it either opens the outgoing call screen or joins the room through a second subscriber.
 */
package com.veldevio.sirius.ui.message.contact

import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import app.live.room.LiveRoomManager

class JoinRoomSubscriber internal constructor(private val activity: ContactMessageActivity) : BaseSubscriber<JoinRoomRes>() {
    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        // Clearing the flag lets requestCall start again after a failure.
        activity.resetJoining()
        activity.onReturnToMain()
        throwable?.let {
            activity.showErrorMessage(it)
        }
    }

    override fun onNext(resp: JoinRoomRes) {
        activity.onReturnToMain()
        activity.resetJoining()

        // The room engine must be the Cloudflare SFU the local call store runs. Otherwise only a
        // toast is shown and no call screen opens.
        if (resp.room.engine != "cloudflare_sfu") {
            activity.showToastByResId(R.string.call_version_match_tip)
            return
        }

        // When the local user owns the room, the outgoing call screen opens. Otherwise the room is
        // joined and JoinRoomSubscriber2 receives that result, registered with the activity like
        // the first subscriber.
        if (resp.room.ownerId == LiveRoomManager.shared().userId) {
            activity.launchOutgoingCall(resp)
        } else {
            val roomSubscriber = JoinRoomSubscriber2(activity, resp.room.id)
            LiveRoomManager.shared().joinRoom(resp.room.id)
                .compose(RxTransform.flowableToMain())
                .subscribe(roomSubscriber)
            activity.addSubscriber(roomSubscriber)
        }
    }
}
