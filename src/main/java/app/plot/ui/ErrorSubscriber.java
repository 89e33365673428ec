/*
 * Ends a valueless operation started from PlotDetailFragment by dismissing its loading indicator.
 * On completion it reloads the plot; on failure it shows the error and does not reload.
 */
package app.plot.ui;

import com.zenravan.im.android.core.base.BaseSubscriber;

public final class ErrorSubscriber extends BaseSubscriber<Void> {
    final PlotDetailFragment owner;

    ErrorSubscriber(PlotDetailFragment owner) {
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
        // A null throwable only dismisses loading and shows nothing.
        if (e != null) {
            this.owner.showError(e);
        }
    }

    @Override
    public void onNext(Void voidParam) {

    }
}
