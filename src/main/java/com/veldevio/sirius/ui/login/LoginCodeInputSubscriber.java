/*
 * Receives the result of the code login request for the code input activity, showing errors or, on
 * a non-null result, hiding the keyboard and passing the login to the activity with true as the
 * second argument.
 */
package com.veldevio.sirius.ui.login;

import com.veldevio.sirius.repository.api.login.vo.LoginVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.utils.IMKeyboardUtils;

public final class LoginCodeInputSubscriber extends BaseSubscriber<LoginVo> {
    final LoginCodeInputActivity activity;

    LoginCodeInputSubscriber(LoginCodeInputActivity loginCodeInputActivity) {
        this.activity = loginCodeInputActivity;
    }

    @Override // com.zenravan.im.android.core.base.BaseSubscriber
    public final void onError(Throwable th) {
        super.onError(th);
        this.activity.onReturnToMain();
        if (th != null) {
            this.activity.showErrorMessage(th);
        }
    }

    @Override
    public final void onNext(LoginVo loginVo) {
        // Called before the null check, so it also runs when the result is null.
        this.activity.onReturnToMain();
        if (loginVo != null) {
            IMKeyboardUtils.hideSoftInput(this.activity);
            this.activity.onLoginSuccess(loginVo, true);
        }
    }
}
