/*
 * A click shows the activity's loading dialog, then subscribes a RewardSubscriber built on that
 * same activity to the reward API's sign query after the flowableToMain transform.
 */
package app.forwarding

import android.view.View
import app.AppSession
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import com.zenravan.im.android.core.base.RxTransform

class GiftHallClickListener(val activity: GiftHallActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = activity
        activity.showLoadingDialog()
        val subscriber = RewardSubscriber(activity)
        AppSession.rewardApi
            .querySign()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // The subscriber is then handed to the activity through requestDisposable.
        activity.requestDisposable(subscriber)
    }
}
