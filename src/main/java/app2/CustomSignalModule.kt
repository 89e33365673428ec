/*
 * Routes custom signals by their numeric type. Each handled type parses the JSON body with Gson
 * into its own value class and passes it on to the pending-action queue, the match manager, the
 * live room manager, the event bus or a dialog on the current activity. Types not listed are
 * ignored.
 */
package app2

import app.EventType
import app.live.room.LiveRoomManager
import app.link.PlotLink
import app.livecall.match.MatchManager
import app.queue.PendingActionQueue
import app.status.ActivityTracker
import com.google.gson.Gson
import com.veldevio.sirius.module.livecall.LiveSignal
import com.veldevio.sirius.module.livecall.api.vo.MatchJoinEvent
import com.veldevio.sirius.module.livecall.api.vo.MatchLeaveEvent
import com.veldevio.sirius.repository.api.gift.vo.GiftNotificationVo
import com.veldevio.sirius.repository.api.gift.vo.ShowGiftEffectVo
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitNotificationVo
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleRecruitNotificationVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.module.internal.DefaultCustomModule

class CustomSignalModule : DefaultCustomModule() {
    override fun onSignalReceived(typ: Int, body: String) {
        when (typ) {
            401 -> {
                // The plot is not acted on right away; it is wrapped in a PlotLink and queued.
                Gson().fromJson(body, PlotVo::class.java).let {
                    it as PlotVo
                    PendingActionQueue.enqueue(PlotLink(it))
                }
            }
            410 -> {
                // Join and leave events go to the same MatchManager through separate handlers.
                Gson().fromJson(body, MatchJoinEvent::class.java).let {
                    it as MatchJoinEvent
                    MatchManager.handleJoinEvent(it)
                }
            }
            411 -> {
                Gson().fromJson(body, MatchLeaveEvent::class.java).let {
                    it as MatchLeaveEvent
                    MatchManager.handleLeaveEvent(it)
                }
            }
            501 -> {
                Gson().fromJson(body, PlotRoleRecruitNotificationVo::class.java)
                    .let {
                        it as PlotRoleRecruitNotificationVo
                        // If no activity is tracked, the notification is dropped; runOnUiThread
                        // keeps the dialog on the main thread whatever thread delivers the signal.
                        val activity = ActivityTracker.current()
                        if (activity != null) {
                            activity.runOnUiThread { showSiriusAlertDialog(activity, it) }
                        }
                    }
            }
            400 -> {
                // Only this branch catches parsing and handling exceptions, printing the stack
                // trace and dropping the signal.
                try {
                    val liveSignal = Gson().fromJson(body, LiveSignal::class.java)
                    LiveRoomManager.shared().handleLiveSignal(liveSignal)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            601 -> {
                // The local val shadows the body string. The parsed gift is wrapped in
                // ShowGiftEffectVo with a null second argument and posted to the event bus.
                val body =
                    Gson().fromJson(body, GiftNotificationVo::class.java) as GiftNotificationVo
                XEventBus.post(EventType.ShowGiftEffect.value, ShowGiftEffectVo(body, null))

            }
            602 -> {
                // Lottery hits are posted to the event bus as parsed, without wrapping.
                Gson().fromJson(body, LotteryHitNotificationVo::class.java)
                    .let {
                        it as LotteryHitNotificationVo
                        XEventBus.post(EventType.LotteryHit.value, it)
                    }
            }

        }
    }

    override fun reset() {
    }
}
