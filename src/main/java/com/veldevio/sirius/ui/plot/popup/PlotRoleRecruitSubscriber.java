/*
 * Tracks the recruit request sent from PlotRoleRecruitPopup. Both outcomes hide the popup's
 * loading state. Success also dismisses the popup. An error is shown on whichever activity is
 * currently on top, because this subscriber keeps only the popup.
 */
package com.veldevio.sirius.ui.plot.popup;

import android.app.Activity;

import app.status.ActivityTracker;

import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class PlotRoleRecruitSubscriber extends BaseSubscriber<Void> {
    final PlotRoleRecruitPopup popup;

    PlotRoleRecruitSubscriber(PlotRoleRecruitPopup plotRoleRecruitPopup) {
        this.popup = plotRoleRecruitPopup;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        PlotRoleRecruitPopup.hideLoading(this.popup);
        this.popup.dismiss();
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        PlotRoleRecruitPopup.hideLoading(this.popup);
        if (th != null) {
            Activity topActivity = ActivityTracker.current();
            // Only a BaseActivity can show the error. If the top activity is of another type, or
            // there is none, the message is dropped.
            if (!(topActivity instanceof BaseActivity)) {
                topActivity = null;
            }
            BaseActivity activity = (BaseActivity) topActivity;
            if (activity != null) {
                activity.showErrorMessage(th);
            }
        }
    }

    @Override
    public final void onNext(Void result) {
    }
}
