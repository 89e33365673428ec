/*
 * Opens the auction detail screen once the auction lookup returns. Both outcomes first call
 * onReturnToMain on the SolreTixActivity. A non-null response starts AuctionDetailActivity with
 * the response's auction. An error shows its message instead.
 */
package com.veldevio.sirius.ui.solreTix;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionDetailResp;
import com.veldevio.sirius.ui.auction.AuctionDetailActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class SolreTixAuctionDetailSubscriber extends BaseSubscriber<QueryAuctionDetailResp> {
    final SolreTixActivity activity;

    SolreTixAuctionDetailSubscriber(SolreTixActivity solreTixActivity) {
        this.activity = solreTixActivity;
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        this.activity.onReturnToMain();
        if (th != null) {
            this.activity.showErrorMessage(th);
        }
    }

    @Override
    public final void onNext(QueryAuctionDetailResp queryAuctionDetailResp) {
        this.activity.onReturnToMain();
        if (queryAuctionDetailResp != null) {
            SolreTixActivity solreTixActivity = this.activity;
            // This path is reached from SolreTixEvaluationSubscriber when the evaluated entity
            // already has an auction id.
            AuctionDetailActivity.AuctionLauncher.start(solreTixActivity, queryAuctionDetailResp.getAuction());
        }
    }
}
