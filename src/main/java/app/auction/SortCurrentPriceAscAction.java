package app.auction;

import com.veldevio.sirius.ui.auction.AuctionHallActivity;

public final class SortCurrentPriceAscAction implements l8.a_2 {
    public final AuctionHallActivity activity;

    public SortCurrentPriceAscAction(AuctionHallActivity activity) {
        this.activity = activity;
    }

    /**
     * Sorts the hall by current price, lowest first, and always returns Z7.n_2.a.
     */
    @Override
    public final Object invoke() {
        this.activity.applyFilter("asc", "current_price");
        return Z7.n_2.a;
    }
}
