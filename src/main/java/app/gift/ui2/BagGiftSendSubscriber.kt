/*
 * Handles the reply to sending a gift from the bag. On success it shows the sent message, writes
 * the server's remaining count onto the GiftVo and broadcasts it as a BagGiftUpdate event. On
 * failure it shows the error through the host activity.
 */
package app.gift.ui2

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus
import app.EventType

class BagGiftSendSubscriber(
    private val fragment: GiftMemberFragment,
    private val gift: GiftVo
) : BaseSubscriber<SendGiftResp>() {

    override fun onError(e: Throwable?) {
        super.onError(e)
        e?.let {
            // If the host activity is not a BaseActivity, the cast yields null and no error
            // message is shown.
            val baseActivity = fragment.requireActivity() as? BaseActivity
            baseActivity?.showErrorMessage(it)
        }
    }

    override fun onNext(resp: SendGiftResp) {
        fragment.showMessageRes(R.string.send_ok)
        // A null remainCount leaves the gift unchanged and posts no event.
        resp.remainCount?.let {
            gift.count = it
            XEventBus.post(EventType.BagGiftUpdate.value, gift)
        }
    }
}
