package app.auction;

import io.reactivex.Flowable;
import app.AppSession;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp;
import com.veldevio.sirius.ui.auction.AuctionListFragment;

public final class AuctionListCountLoader extends AuctionListFragment {
    @Override
    public final Flowable<QueryAuctionListResp> requestAuctions(int i, int i2) {
        // Takes the same arguments as AuctionListLoader, but calls the API's d instead of e.
        return AppSession.getAuctionApi().queryBidAuctions(i, i2, getKeyword(), getSortOrder());
    }
}
