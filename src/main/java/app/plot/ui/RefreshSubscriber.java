/*
 * On completion it dismisses PlotDetailFragment's loading indicator, then reloads the plot so the
 * fragment reflects the finished operation. On failure it dismisses the indicator and shows any
 * error.
 */
package app.plot.ui;

import com.zenravan.im.android.core.base.BaseSubscriber;

public final class RefreshSubscriber extends BaseSubscriber<Void> {
    final PlotDetailFragment owner;

    RefreshSubscriber(PlotDetailFragment owner) {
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
        // A null throwable leaves nothing to show beyond the dismissal.
        if (e != null) {
             this.owner.showError(e);
        }
    }

    @Override
    public void onNext(Void s) {

    }
}
