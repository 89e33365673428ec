/*
 * Handles the reply to a task reward claim, which carries no value, so onNext does nothing. On
 * error it calls onReturnToMain and shows the error. On completion it calls onReturnToMain, shows
 * the gold_rewarded toast, then re-queries the wallet and the task list, whose results go to
 * WalletSubscriber and QueryTasksSubscriber.
 */
package com.veldevio.sirius.ui.skuPay

import app.AppSession
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import app.forwarding.WalletSubscriber

internal class ReceiveRewardSubscriber(private val activity: GiftHallActivity) :
    BaseSubscriber<Void>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        e?.let {
            activity.showErrorMessage(it)
        }
    }

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        activity.showToastByResId(R.string.gold_rewarded)
        val callback = WalletSubscriber(0)
        AppSession.userApi.queryWallet().compose(RxTransform.flowableToMain()).subscribe(callback)
        val callback2 = QueryTasksSubscriber(activity)
        AppSession.taskApi.queryTasks().compose(RxTransform.flowableToMain()).subscribe(callback2)
        activity.addSubscriber(callback2)
    }

    override fun onNext(resp: Void?) {}
}
