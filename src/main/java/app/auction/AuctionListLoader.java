package app.auction;

import io.reactivex.Flowable;
import app.AppSession;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp;
import com.veldevio.sirius.ui.auction.AuctionListFragment;

public final class AuctionListLoader extends AuctionListFragment {
    @Override
    public final Flowable<QueryAuctionListResp> requestAuctions(int i, int i2) {
        // Passes i and i2 straight through to e, in the method's own order.
        return AppSession.getAuctionApi().queryMyAuctions(i, i2, getKeyword(), getSortOrder());
    }
}
