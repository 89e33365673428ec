/*
 * Closes PlotMessageActivity when a Void request ends, whether it completes or fails. On failure,
 * a non-null error is shown first.
 */
package com.veldevio.sirius.ui.message.plot;

import com.zenravan.im.android.core.base.BaseSubscriber;

public final class PlotMessageSubscriber extends BaseSubscriber<Void> {

    final PlotMessageActivity activity;

    PlotMessageSubscriber(PlotMessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e != null) {
            activity.showErrorMessage(e);
        }
        // finish runs even when e is null, so every error path closes the screen.
        activity.finish();
    }

    @Override
    public void onNext(Void unused) {
    }
}
