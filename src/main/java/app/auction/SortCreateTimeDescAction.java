package app.auction;

import com.veldevio.sirius.ui.auction.AuctionHallActivity;

public final class SortCreateTimeDescAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final AuctionHallActivity activity;

    public SortCreateTimeDescAction(AuctionHallActivity activity) {
        this.activity = activity;
    }

    /**
     * Sorts the hall by creation time, newest first, and always returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final kotlin.Unit invoke() {
        this.activity.applyFilter("desc", "create_time");
        return kotlin.Unit.INSTANCE;
    }
}
