package app.auction;

import com.veldevio.sirius.ui.auction.AuctionHallActivity;

public final class SortCreateTimeDescAction implements l8.a_2 {
    public final AuctionHallActivity activity;

    public SortCreateTimeDescAction(AuctionHallActivity activity) {
        this.activity = activity;
    }

    /**
     * Sorts the hall by creation time, newest first, and always returns Z7.n_2.a.
     */
    @Override
    public final Object invoke() {
        this.activity.applyFilter("desc", "create_time");
        return Z7.n_2.a;
    }
}
