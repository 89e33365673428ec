/*
 * A no-argument callback whose behaviour depends on kind: kind 0 treats target as an
 * AuctionHallActivity, sorts it by creation time ascending, and returns Unit.
 */
package app.auction;

import com.veldevio.sirius.ui.auction.AuctionHallActivity;

public final class SortCreateTimeAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public SortCreateTimeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if target is not an AuctionHallActivity.
                AuctionHallActivity activity = (AuctionHallActivity) this.target;
                activity.applyFilter("asc", "create_time");
                return kotlin.Unit.INSTANCE;
            default:
                // Any other kind simply hands back the captured value.
                return this.target;
        }
    }
}
