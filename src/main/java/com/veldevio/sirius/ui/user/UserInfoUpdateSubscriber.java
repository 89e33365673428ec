/*
 * Reports the result of a basic-info update request back to the edit activity. The next, error and
 * complete callbacks each call onReturnToMain, so that step runs however the request ends. Success
 * data and errors are forwarded only when non-null.
 */
package com.veldevio.sirius.ui.user;

import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoRes;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class UserInfoUpdateSubscriber extends BaseSubscriber<UpdateBasisInfoRes> {
    final UserInfoEditActivity activity;

    UserInfoUpdateSubscriber(UserInfoEditActivity a) {
        activity = a;
    }

    @Override
    public final void onNext(UpdateBasisInfoRes data) {
        UserInfoEditActivity a = activity;
        // If both onNext and onComplete arrive for one request, onReturnToMain runs twice.
        a.onReturnToMain();
        if (data != null) {
            a.onUpdateSuccess(data);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // The base class handles the error before the activity reacts to it.
        super.onError(e);
        BaseActivity a = activity;
        a.onReturnToMain();
        if (e != null) {
            a.showErrorMessage(e);
        }
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        activity.onReturnToMain();
    }
}
