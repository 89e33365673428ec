/*
 * Handles the account login result for the account login layout, reaching the login activity
 * through the layout and skipping each activity call when the layout returns none.
 */
package com.veldevio.sirius.ui.login.layout;

import app.login.LoginView;

import com.veldevio.sirius.repository.api.login.vo.LoginVo;
import com.veldevio.sirius.ui.login.LoginActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class AccountLoginSubscriber extends BaseSubscriber<LoginVo> {
    final AccountLoginLayout layout;

    AccountLoginSubscriber(AccountLoginLayout accountLoginLayout) {
        this.layout = accountLoginLayout;
    }

    @Override // com.zenravan.im.android.core.base.BaseSubscriber
    public final void onError(Throwable th) {
        super.onError(th);
        // The activity is fetched again before each call and cast to LoginActivity, so the view
        // the layout returns must be a LoginActivity or a ClassCastException follows.
        LoginView loginActivity = this.layout.getLoginActivity();
        if (loginActivity != null) {
            ((LoginActivity) loginActivity).onReturnToMain();
        }
        if (th != null) {
            LoginView loginActivity2 = this.layout.getLoginActivity();
            if (loginActivity2 != null) {
                ((LoginActivity) loginActivity2).showErrorMessage(th);
            }
        }
    }

    @Override
    public final void onNext(LoginVo loginVo) {
        // onReturnToMain runs before the null check on the result, so it also runs for a null
        // login.
        LoginView loginActivity = this.layout.getLoginActivity();
        if (loginActivity != null) {
            ((LoginActivity) loginActivity).onReturnToMain();
        }
        if (loginVo != null) {
            LoginView loginActivity2 = this.layout.getLoginActivity();
            if (loginActivity2 != null) {
                ((LoginActivity) loginActivity2).onLoginSuccess(loginVo);
            }
        }
    }
}
