/*
 * Handles the welcome screen's login made with a given token, passing a non-null result to the
 * activity with false as the second argument and routing errors by type.
 */
package com.veldevio.sirius.ui.login;

import com.veldevio.sirius.repository.api.login.vo.LoginVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.exception.CodeMsgException;

public final class WelcomeLoginSubscriber extends BaseSubscriber<LoginVo> {
    final WelcomeActivity activity;
    final String token;

    WelcomeLoginSubscriber(String token, WelcomeActivity welcomeActivity) {
        this.token = token;
        this.activity = welcomeActivity;
    }

    @Override // com.zenravan.im.android.core.base.BaseSubscriber
    public final void onError(Throwable th) {
        super.onError(th);
        if (th != null) {
            // A CodeMsgException goes to onCodeError instead of the general error message.
            if (th instanceof CodeMsgException) {
                this.activity.onCodeError();
            } else {
                this.activity.showErrorMessage(th);
            }
        }
    }

    @Override
    public final void onNext(LoginVo loginVo) {
        if (loginVo != null) {
            // When the response carries no token, the token given to the constructor is put in, so
            // the activity gets the token this request used.
            if (loginVo.getToken() == null) {
                loginVo.setToken(this.token);
            }
            this.activity.onLoginSuccess(loginVo, false);
        }
    }
}
