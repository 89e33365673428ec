/*
 * Passes the outcome of a visitor query to the visitor activity, together with the refresh flag
 * fixed when this subscriber was created.
 */
package com.veldevio.sirius.ui.user;

import com.veldevio.sirius.repository.api.user.vo.QueryVisitUserRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class UserVisitSubscriber extends BaseSubscriber<QueryVisitUserRes> {
    final UserVisitActivity activity;
    final boolean refresh;

    UserVisitSubscriber(UserVisitActivity a, boolean r) {
        activity = a;
        refresh = r;
    }

    @Override
    public final void onNext(QueryVisitUserRes data) {
        // A null payload is ignored and no load callback fires.
        if (data != null) {
            UserVisitActivity.onVisitorsLoaded(activity, data, refresh);
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        UserVisitActivity a = activity;
        // Only the message display is guarded; onLoadError below runs even when e is null.
        if (e != null) {
            a.showErrorMessage(e);
        }
        UserVisitActivity.onLoadError(a, e, refresh);
    }
}
