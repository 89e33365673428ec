/*
 * Handles the result of creating an auction for AuctionConfirmFragment: both outcomes dismiss the
 * loading indicator first; an error is shown when non-null, while success shows a prompt and
 * finishes the hosting activity.
 */
package app.auction;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.auction.vo.CreateAuctionResp;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class CreateAuctionSubscriber extends BaseSubscriber<CreateAuctionResp> {
    final AuctionConfirmFragment fragment;

    CreateAuctionSubscriber(AuctionConfirmFragment auctionConfirmFragment) {
        this.fragment = auctionConfirmFragment;
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        this.fragment.dismissLoading();
        if (th != null) {
            this.fragment.showError(th);
        }
    }

    @Override
    public final void onNext(CreateAuctionResp createAuctionResp) {
        // The response is not read, so any emitted value counts as success.
        this.fragment.dismissLoading();
        this.fragment.showMessageRes(R.string.cac_auction_success_prompt);
        this.fragment.requireActivity().finish();
    }
}
