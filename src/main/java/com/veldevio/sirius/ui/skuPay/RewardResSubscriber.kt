/*
 * Handles a reward result; both error and success first call onReturnToMain. An error is shown to
 * the user. A result with rewardTag 0 shows the coin amount and refreshes the wallet, and any
 * other tag shows the no_gold_rewarded toast.
 */
package com.veldevio.sirius.ui.skuPay

import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.reward.vo.RewardRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.RxTransform
import app.forwarding.WalletSubscriber

internal class RewardResSubscriber(private val activity: GiftHallActivity) :
    BaseSubscriber<RewardRes>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        e?.let {
            activity.showErrorMessage(it)
        }
    }

    override fun onNext(resp: RewardRes?) {
        activity.onReturnToMain()
        if (resp != null) {
            // A null response shows no toast at all. For example, rewardCoin 50 fills
            // reward_coin_format's placeholder with 50, formatted with getAppLocale rather than
            // the device default locale.
            if (resp.rewardTag == 0) {
                val appLocale = LanguageUtils.getAppLocale()
                val format = ContextCompat.getString(activity, R.string.reward_coin_format)
                activity.showToastText(String.format(appLocale, format, resp.rewardCoin))
                val callback = WalletSubscriber(0)
                AppSession.userApi.queryWallet().compose(RxTransform.flowableToMain()).subscribe(callback)
            } else {
                activity.showToastByResId(R.string.no_gold_rewarded)
            }
        }
    }
}
