/*
 * Applies the result of one send started by GiftBlindBoxFragment.sendGift to the fragment, the
 * cached wallet and the event bus. It is built with the gift and picker position that were sent,
 * so that on success it can report them to the host activity.
 */
package app.gift.ui2

import app.AppSession
import app.EventType
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.gift.BaseGiftActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus

class GiftSendSubscriber2(
    private val fragment: GiftBlindBoxFragment,
    private val gift: GiftVo,
    private val position: Int
) : BaseSubscriber<SendGiftResp>() {

    /**
     * super.onError runs first. The message is shown only for a non-null throwable, and only when
     * the host is a BaseActivity.
     */
    override fun onError(e: Throwable?) {
        super.onError(e)
        if (e != null) {
            (fragment.requireActivity() as? BaseActivity)?.showErrorMessage(e)
        }
    }

    override fun onNext(t: SendGiftResp) {
       with( fragment){
           showMessageRes(R.string.gift_send_success)
           // The wallet branch and the remainCount branch run independently. remainCount
           // overwrites count on the shared GiftVo before the BagGiftUpdate event is posted.
           t.wallet?.let {
               AppSession.userData.saveWallet(t.wallet)
               XEventBus.post(EventType.RefreshMyWallet.value, t.wallet)
               (requireActivity() as? BaseGiftActivity)?.onGiftSent(gift, position)
               refreshWallet()
           }
           t.remainCount?.let {
               gift.count = it
               XEventBus.post(EventType.BagGiftUpdate.value, gift)
           }
       }

    }
}
