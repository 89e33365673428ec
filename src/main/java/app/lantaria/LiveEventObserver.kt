/*
 * Dispatches one LiveData value to a screen chosen by kind, casting both target and value to the
 * types that kind expects. Kind 0 delivers selected category ids to CreateLantaRiaActivity, and
 * kind 1 refreshes HallFragment's online status. Kind 2 plays a gift effect on LiveMatchActivity,
 * and kind 3 sets a gift on MomentPublishFragment. Kind 4 passes an AI voice to
 * PlotRoleActionFragment, and any other kind reports an updated message to IMMediaPreviewActivity.
 */
package app.lantaria

import androidx.lifecycle.Observer
import app.hall.HallFragment
import app.live.room.LiveRoomManager
import app.moment.MomentPublishFragment
import app.plot.ui.PlotRoleActionFragment
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.ShowGiftEffectVo
import com.veldevio.sirius.ui.match.LiveMatchActivity
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.preview.IMMediaPreviewActivity

class LiveEventObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            (target as CreateLantaRiaActivity).onCategoriesSelected(value as List<Long>)
            return
        }
        if (kind == 1) {
            val fragment = target as HallFragment
            value as Int
            fragment.refreshOnlineStatus()
            return
        }
        if (kind == 2) {
            val activity = target as LiveMatchActivity
            val payload = value as ShowGiftEffectVo
            // Notifications without a matched user are dropped before any user comparison.
            if (payload.notification.matchUserId == null) {
                return
            }
            // The effect plays only for the matched user or the gift's sender. With a local userId
            // of 5 and matchUserId 9, it plays when the sender is 5 and not when the sender is 7.
            val shouldShow =
                LiveRoomManager.shared().userId ==
                    payload.notification.matchUserId ||
                    LiveRoomManager.shared().userId ==
                    payload.notification.fromUser?.id
            if (shouldShow) {
                activity.giftEffectView?.playEffect(
                    payload.notification.gift.animateUrl
                )
            }
            return
        }
        if (kind == 3) {
            MomentPublishFragment.setGift(target as MomentPublishFragment, value as GiftVo?)
            return
        }
        if (kind == 4) {
            PlotRoleActionFragment.onAiVoiceSelected(target as PlotRoleActionFragment, value as AIVoice?)
            return
        }
        (target as IMMediaPreviewActivity).onMessageUpdated(value as Message?)
    }
}
