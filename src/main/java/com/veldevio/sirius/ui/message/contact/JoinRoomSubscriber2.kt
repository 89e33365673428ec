/*
 * Handles the result of a join-room request started from a contact chat. Rooms on the accepted
 * engine first drop the target's pending entry from the current signal listener, then open the
 * incoming-call screen. Any other engine only gets an "unsupported" toast.
 */
package com.veldevio.sirius.ui.message.contact

import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.zenravan.im.android.core.base.BaseSubscriber
import app2.LiveCallNotifier
import app.live.room.LiveRoomManager

class JoinRoomSubscriber2(
    private val activity: ContactMessageActivity,
    private val target: String
) : BaseSubscriber<JoinRoomRes>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        e?.let { activity.showErrorMessage(it) }
    }

    override fun onNext(res: JoinRoomRes) {
        val engine = res.room.engine

        // only rooms running on the Cloudflare SFU engine can be joined
        if (engine == "cloudflare_sfu") {
            val listener = LiveRoomManager.shared().signalListener
            // The pending entry for target is removed only when a signal listener is set, and
            // always before the call screen opens.
            if (listener != null) {
                (listener as LiveCallNotifier).removePendingRoom(target)
            }
            activity.launchIncomingCall(res)
        } else {
            activity.showToastByResId(R.string.unsupported)
        }
    }
}
