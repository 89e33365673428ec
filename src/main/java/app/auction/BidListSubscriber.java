/*
 * Receives one page of bid history for an AuctionBidFragment, closes the list's refresh or
 * load-more state, and writes the page into the list adapter. The loadMore flag set at
 * construction decides which state is closed and whether rows are appended or replace the list.
 */
package app.auction;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.BidListAdapter;

import com.veldevio.sirius.repository.api.auction.vo.QueryBidListResp;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class BidListSubscriber extends BaseSubscriber<QueryBidListResp> {
    /**
     * Final, so one subscriber serves either a refresh or a load-more, never both.
     */
    final boolean loadMore;
    final AuctionBidFragment view;

    BidListSubscriber(AuctionBidFragment auctionBidFragment, boolean loadMore) {
        this.view = auctionBidFragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        if (th != null) {
            this.view.showError(th);
        }
        // On failure, the end flag that onNext fills with reachedEnd stays false, so load-more can
        // be tried again.
        if (this.loadMore) {
            this.view.getBinding().recyclerView.finishLoadMore(false);
        } else {
            this.view.getBinding().recyclerView.finishRefresh(true);
        }
        // setEmptyVisible(false) runs on every error, after the load-more or refresh state is closed.
        this.view.getBinding().recyclerView.setEmptyVisible(false);
    }

    @Override
    public final void onNext(QueryBidListResp queryBidListResp) {
        // A null response leaves the refresh or load-more state open, because nothing at all runs.
        if (queryBidListResp != null) {
            // A short page means there is nothing more to load.
            boolean reachedEnd = queryBidListResp.getBidHistory().size() < this.view.getMaxResults();
            // With getMaxResults of 20, a page of 12 bids gives reachedEnd true, while a page of
            // 20 gives false.
            if (this.loadMore) {
                this.view.getBinding().recyclerView.finishLoadMore(reachedEnd);
            } else {
                this.view.getBinding().recyclerView.finishRefresh(reachedEnd);
            }
            // Rows are written only when the adapter is a BidListAdapter; with any other adapter,
            // or none, the page is dropped after the state is closed.
            RecyclerView.Adapter<?> adapter = this.view.getBinding().recyclerView.getAdapter();
            BidListAdapter bidListAdapter = null;
            if (adapter instanceof BidListAdapter) {
                bidListAdapter = (BidListAdapter) adapter;
            }
            if (bidListAdapter != null) {
                if (this.loadMore) {
                    bidListAdapter.addData(queryBidListResp.getBidHistory());
                } else {
                    bidListAdapter.setData(queryBidListResp.getBidHistory());
                }
            }
        }
    }
}
