package app.auction;

import io.reactivex.Flowable;
import app.AppSession;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp;
import com.veldevio.sirius.ui.auction.AuctionListFragment;

public final class AuctionListLoader extends AuctionListFragment {
    @Override
    public final Flowable<QueryAuctionListResp> requestAuctions(int limit, int offset) {
        // Passes limit and offset straight through to queryMyAuctions, in the method's own order.
        return AppSession.getAuctionApi().queryMyAuctions(limit, offset, getKeyword(), getSortOrder());
    }
}
