/*
 * On completion it dismisses PlotDetailFragment's loading indicator and shows the
 * recruit-notice-sent message, without reloading the plot. On failure it dismisses the indicator
 * and shows the error.
 */
package app.plot.ui;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class SaveSubscriber extends BaseSubscriber<Void> {
    final PlotDetailFragment owner;

    SaveSubscriber(PlotDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        this.owner.dismissLoading();
        this.owner.showMessageRes(R.string.recruit_notice_sent);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.owner.dismissLoading();
        // A null throwable only dismisses loading.
        if (e != null) {
            this.owner.showError(e);
        }
    }

    @Override
    public void onNext(Void s) {
    }
}
