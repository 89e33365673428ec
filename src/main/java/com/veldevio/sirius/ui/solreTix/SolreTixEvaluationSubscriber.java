/*
 * Acts on an auction evaluation of the current entity. If the response already carries an auction
 * id, it chains a request for that auction's detail and lets SolreTixAuctionDetailSubscriber open
 * it. Otherwise it opens PostAuctionActivity with the whole response under "evaluationResp". A
 * null response does nothing. An error calls onReturnToMain and shows the message.
 */
package com.veldevio.sirius.ui.solreTix;

import android.content.Intent;

import app.AppSession;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionEntityEvaluationResp;
import com.veldevio.sirius.ui.auction.PostAuctionActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.RxTransform;

public final class SolreTixEvaluationSubscriber extends BaseSubscriber<QueryAuctionEntityEvaluationResp> {
    final SolreTixActivity activity;

    SolreTixEvaluationSubscriber(SolreTixActivity solreTixActivity) {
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
    public final void onNext(QueryAuctionEntityEvaluationResp queryAuctionEntityEvaluationResp) {
        if (queryAuctionEntityEvaluationResp != null) {
            // Already auctioned: open the existing auction instead of posting a new one
            if (queryAuctionEntityEvaluationResp.getAuctionId() != null) {
                // This branch does not call onReturnToMain here. The chained subscriber calls it
                // when the detail request ends, either way.
                SolreTixAuctionDetailSubscriber solreTixAuctionDetailSubscriber = new SolreTixAuctionDetailSubscriber(this.activity);
                AppSession.getAuctionApi().queryAuctionDetail(queryAuctionEntityEvaluationResp.getAuctionId()).compose(RxTransform.INSTANCE.flowableToMain()).subscribe(solreTixAuctionDetailSubscriber);
                // The chained subscriber is handed to the activity's addSubscriber, and the return
                // keeps the post screen from also opening.
                this.activity.addSubscriber(solreTixAuctionDetailSubscriber);
                return;
            }
            this.activity.onReturnToMain();
            Intent intent = new Intent(this.activity, PostAuctionActivity.class);
            intent.putExtra("evaluationResp", queryAuctionEntityEvaluationResp);
            this.activity.startActivity(intent);
        }
    }
}
