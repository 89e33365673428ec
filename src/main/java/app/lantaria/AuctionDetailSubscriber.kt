/*
 * Receives the auction-detail response for a LantaRiaFragment host: success and error both hide
 * the host's loading indicator, an error is shown on the host, and a non-null response opens the
 * detail screen for its auction.
 */
package app.lantaria

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionDetailResp
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * 加载拍卖详情的 Subscriber
 */
class AuctionDetailSubscriber(
    private val host: LantaRiaFragment,
) : BaseSubscriber<QueryAuctionDetailResp?>() {

    override fun onError(e: Throwable?) {
        super.onError(e)
        host.dismissLoading()
        if (e != null) host.showError(e)
    }

    override fun onNext(detailRes: QueryAuctionDetailResp?) {
        host.dismissLoading()
        if (detailRes != null) {
            AuctionDetailActivity.AuctionLauncher.start(
                host.requireActivity(), detailRes.auction
            )
        }
    }
}
