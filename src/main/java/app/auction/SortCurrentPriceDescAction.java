package app.auction;

import com.veldevio.sirius.ui.auction.AuctionHallActivity;

public final class SortCurrentPriceDescAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final AuctionHallActivity activity;

    public SortCurrentPriceDescAction(AuctionHallActivity activity) {
        this.activity = activity;
    }

    /**
     * Sorts the hall by current price, highest first, and always returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final kotlin.Unit invoke() {
        this.activity.applyFilter("desc", "current_price");
        return kotlin.Unit.INSTANCE;
    }
}
