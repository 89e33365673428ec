package app.auction;

import io.reactivex.Flowable;
import app.AppSession;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListReq;
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp;
import com.veldevio.sirius.ui.auction.AuctionListFragment;

public final class SolreTixListLoader extends AuctionListFragment {
    @Override
    public final Flowable<QueryAuctionListResp> requestAuctions(int limit, int offset) {
        // Same request shape as the smart-entity loader, for "plot_template". Here too offset precedes
        // limit.
        return AppSession.getAuctionApi().queryAuctions(new QueryAuctionListReq(
                "plot_template", getKeyword(), getSortOrder(), offset, limit).toMap());
    }
}
