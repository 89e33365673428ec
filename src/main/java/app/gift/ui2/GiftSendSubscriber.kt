/*
 * Handles the reply to a paid gift send. On success it shows the sent message. A returned wallet
 * is saved to AppSession, broadcast as RefreshMyWallet and redrawn in the fragment. A returned
 * remaining count is written onto the gift and broadcast as BagGiftUpdate. Errors are shown
 * through the host activity when it is a BaseActivity.
 */
package app.gift.ui2

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus
import app.AppSession
import app.EventType

class GiftSendSubscriber(
    private val fragment: GiftMemberFragment,
    private val gift: GiftVo
) : BaseSubscriber<SendGiftResp>() {

    override fun onError(e: Throwable?) {
        super.onError(e)
        e?.let {
            val baseActivity = fragment.requireActivity() as? BaseActivity
            baseActivity?.showErrorMessage(it)
        }
    }

    override fun onNext(resp: SendGiftResp) {
        fragment.showMessageRes(R.string.send_ok)
        // saveWallet runs before refreshWalletInfo, which reads the wallet from
        // AppSession.userData rather than from this response.
        resp.wallet?.let {
            AppSession.userData.saveWallet(it)
            XEventBus.post(EventType.RefreshMyWallet.value, it)
            fragment.refreshWalletInfo()
        }
        resp.remainCount?.let {
            gift.count = it
            XEventBus.post(EventType.BagGiftUpdate.value, gift)
        }
    }
}
