/*
 * Receives an auction detail response: success opens the auction detail screen with the returned
 * auction, and failure is shown as an error message in the activity.
 */
package com.veldevio.sirius.im.modules.msg.share.auction

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionDetailResp
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class ShareAuctionDetailSubscriber(private val activity: BaseActivity) :
    BaseSubscriber<QueryAuctionDetailResp>() {

    override fun onNext(t: QueryAuctionDetailResp) {
        AuctionDetailActivity.AuctionLauncher
            .start(activity, t.auction)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // The base handler always runs first, and a null error then shows nothing.
        e ?: return
        activity.showErrorMessage(e)
    }
}
