package com.veldevio.sirius.im.modules.msg.auction

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionDetailResp
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Opens the queried auction from the notice's view, or shows why it could not be loaded.
 */
class AuctionNotifySubscriber(private val view: AuctionNotifyMsgView) : BaseSubscriber<QueryAuctionDetailResp>() {

    override fun onNext(t: QueryAuctionDetailResp) {
        view.openAuctionDetail(t.auction)
    }

    override fun onError(t: Throwable?) {
        super.onError(t)
        t ?: return
        view.showError(t)
    }
}
