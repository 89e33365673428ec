/*
 * Passes the outcome of an invite-record query to the invite-code activity, along with the refresh
 * flag fixed at construction, so each handler knows whether this request was a refresh.
 */
package com.veldevio.sirius.ui.user;

import com.veldevio.sirius.repository.api.user.vo.QueryInviteRecordResp;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class UserInviteCodeSubscriber extends BaseSubscriber<QueryInviteRecordResp> {
    final UserInviteCodeActivity activity;
    final boolean refresh;

    UserInviteCodeSubscriber(UserInviteCodeActivity a, boolean r) {
        activity = a;
        refresh = r;
    }

    @Override
    public final void onNext(QueryInviteRecordResp data) {
        // A null payload is dropped: no load callback fires.
        if (data != null) {
            UserInviteCodeActivity.onInviteRecordsLoaded(activity, data, refresh);
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // A null throwable skips onLoadError entirely, so no error handling reaches the activity.
        if (e != null) {
            UserInviteCodeActivity.onLoadError(activity, e, refresh);
        }
    }
}
