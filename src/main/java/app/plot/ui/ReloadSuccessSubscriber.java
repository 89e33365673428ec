/*
 * On completion it dismisses PlotDetailFragment's loading indicator, shows the apply-sent message
 * and then reloads the plot. On failure it dismisses the indicator and shows the error.
 */
package app.plot.ui;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class ReloadSuccessSubscriber extends BaseSubscriber<Void> {
    final PlotDetailFragment owner;

    ReloadSuccessSubscriber(PlotDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        this.owner.dismissLoading();
        this.owner.showMessageRes(R.string.look_apply_sent);
        // The reload comes after the message, so both the confirmation and a fresh plot follow
        // success.
        PlotDetailFragment.reloadPlot(this.owner);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.owner.dismissLoading();
        if (e != null) {
            this.owner.showError(e);
        }
    }

    @Override
    public void onNext(Void s) {

    }
}
