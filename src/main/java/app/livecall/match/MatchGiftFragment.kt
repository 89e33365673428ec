/*
 * Gift panel used during a match call. It hides the base panel's content row and list, and sends
 * each gift to the user id passed as the "matchUserId" argument. It registers MatchUserObserver,
 * so the panel closes when MatchManager reports a different match user.
 */
package app.livecall.match

import android.view.View
import app.AppSession
import app.EventType
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftReq
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.zenravan.im.android.core.event.XEventBus
import app.gift.ui2.GiftBlindBoxFragment
import io.reactivex.Flowable

class MatchGiftFragment : GiftBlindBoxFragment() {
    override fun initView() {
        super.initView()
        binding.linearContent.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        XEventBus.observe(this, EventType.MatchUserChange.value, MatchUserObserver(this))
    }

    /**
     * Returns null only when the fragment has no arguments. The id is used both as the single
     * recipient and as the last request field.
     */
    override fun createSendRequest(vo: GiftVo, count: Int): Flowable<SendGiftResp>? {
        arguments?.getLong("matchUserId")?.let {
            return AppSession.giftApi.sendGift(
                SendGiftReq(vo.id, count, listOf(it), null, null, null, null, null, it)
            )
        }
        return null
    }


}
