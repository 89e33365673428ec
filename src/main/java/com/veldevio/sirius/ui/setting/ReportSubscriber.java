/*
 * Handles the valueless result of submitting a report. Completion returns the activity to its main
 * state, shows the report-success toast and finishes the screen. An error returns to main state
 * and shows a non-null throwable, leaving the screen open.
 */
package com.veldevio.sirius.ui.setting;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class ReportSubscriber extends BaseSubscriber<Void> {
    final ReportActivity activity;

    ReportSubscriber(ReportActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A Void stream delivers no items to use, so success is signalled only through onComplete.
     */
    @Override
    public final void onNext(Void data) {
        // empty
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        ReportActivity activity = this.activity;
        activity.onReturnToMain();
        ((BaseActivity) activity).showToastByResId(R.string.lab_report_success);
        activity.finish();
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        ReportActivity activity = this.activity;
        activity.onReturnToMain();
        if (throwable != null)
            ((BaseActivity) activity).showErrorMessage(throwable);
    }
}
