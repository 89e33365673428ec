/*
 * Reports a valueless plot operation back to PlotDetailFragment. Completion closes the loading
 * indicator and shows the plot-joined message. Failure closes it and shows the error.
 */
package app.plot.ui;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class DeleteSubscriber extends BaseSubscriber<Void> {
    final PlotDetailFragment owner;
    DeleteSubscriber(PlotDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        this.owner.dismissLoading();
        this.owner.showMessageRes(R.string.plot_joined);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.owner.dismissLoading();
        if (e != null) {
            this.owner.showError(e);
        }
    }

    /**
     * Items are ignored because only completion or failure matters.
     */
    @Override
    public void onNext(Void s) {

    }
}
