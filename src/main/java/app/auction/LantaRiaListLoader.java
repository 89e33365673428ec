package app.auction;

import io.reactivex.Flowable;
import app.AppSession;

import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListReq;
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp;
import com.veldevio.sirius.ui.auction.AuctionListFragment;

public final class LantaRiaListLoader extends AuctionListFragment {
    @Override
    public final Flowable<QueryAuctionListResp> requestAuctions(int limit, int offset) {
        // Queries the "smart_entity" category. The request receives offset before limit, the
        // reverse of this method's order.
        return AppSession.getAuctionApi().queryAuctions(new QueryAuctionListReq("smart_entity", getKeyword(), getSortOrder(), offset, limit).toMap());
    }
}
