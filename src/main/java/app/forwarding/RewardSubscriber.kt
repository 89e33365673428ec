package app.forwarding

import app.ui.sign.SignRewardDialog
import com.veldevio.sirius.repository.api.reward.vo.QuerySignResp
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * The gift hall's check-in entry: closes the loading popup and shows the sign rewards of the
 * queried state (SignRewardDialog signs by itself when today is not signed yet).
 */
class RewardSubscriber(private val activity: GiftHallActivity) : BaseSubscriber<QuerySignResp>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        e?.let { activity.showErrorMessage(it) }
    }

    override fun onNext(resp: QuerySignResp?) {
        activity.onReturnToMain()
        if (resp != null && !activity.isFinishing) {
            SignRewardDialog(activity, resp).show()
        }
    }
}
