/*
 * Closes PlotDetailFragment's loading indicator once a valueless request ends. It then reloads the
 * plot on success, or reports the error on failure.
 */
package app.plot.ui;

import com.zenravan.im.android.core.base.BaseSubscriber;

public final class ReloadSubscriber extends BaseSubscriber<Void> {
    final PlotDetailFragment owner;

    ReloadSubscriber(PlotDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        this.owner.dismissLoading();
        PlotDetailFragment.reloadPlot(this.owner);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.owner.dismissLoading();
        // Only a non-null throwable is shown.
        if (e != null) {
            this.owner.showError(e);
        }
    }

    @Override
    public void onNext(Void voidParam) {

    }
}
