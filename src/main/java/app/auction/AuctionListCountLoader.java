package app.auction;

import io.reactivex.Flowable;
import app.AppSession;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp;
import com.veldevio.sirius.ui.auction.AuctionListFragment;

public final class AuctionListCountLoader extends AuctionListFragment {
    @Override
    public final Flowable<QueryAuctionListResp> requestAuctions(int limit, int offset) {
        // Takes the same arguments as AuctionListLoader, but calls the API's queryBidAuctions
        // instead of queryMyAuctions.
        return AppSession.getAuctionApi().queryBidAuctions(limit, offset, getKeyword(), getSortOrder());
    }
}
