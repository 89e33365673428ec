/*
 * Handles the result of a request to send a login verification code for the code input screen,
 * turning the response code into a countdown or a toast.
 */
package com.veldevio.sirius.ui.login;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class LoginCodeDispatchSubscriber extends BaseSubscriber<DispatchCodeRes> {
    final LoginCodeInputActivity activity;

    LoginCodeDispatchSubscriber(LoginCodeInputActivity loginCodeInputActivity) {
        this.activity = loginCodeInputActivity;
    }

    @Override // com.zenravan.im.android.core.base.BaseSubscriber
    public final void onError(Throwable th) {
        super.onError(th);
        // onReturnToMain runs on both error and success and comes before any message, so it runs
        // whether or not a message follows.
        this.activity.onReturnToMain();
        if (th != null) {
            this.activity.showErrorMessage(th);
        }
    }

    @Override
    public final void onNext(DispatchCodeRes dispatchCodeRes) {
        this.activity.onReturnToMain();
        if (dispatchCodeRes != null) {
            int code = dispatchCodeRes.getCode();
            // Code 0 stores the valid time in the activity's intent under validTime and starts the
            // countdown from it; 1 and 2 show their own toasts, and any other code shows the
            // send-error toast.
            if (code == 0) {
                this.activity.getIntent().putExtra("validTime", dispatchCodeRes.getValidTime());
                LoginCodeInputActivity.startCountdown(dispatchCodeRes.getValidTime(), this.activity);
            } else if (code == 1) {
                this.activity.showToastByResId(R.string.verifi_code_wrong);
            } else if (code == 2) {
                this.activity.showToastByResId(R.string.content_max);
            } else {
                this.activity.showToastByResId(R.string.verifi_code_send_error);
            }
        }
    }
}
