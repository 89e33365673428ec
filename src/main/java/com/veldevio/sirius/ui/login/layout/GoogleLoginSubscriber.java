/*
 * Handles the Google login result for the Google login layout, reaching the login activity through
 * the layout and skipping each activity call when the layout returns none.
 */
package com.veldevio.sirius.ui.login.layout;

import app.login.LoginView;

import com.veldevio.sirius.repository.api.login.vo.LoginVo;
import com.veldevio.sirius.ui.login.LoginActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class GoogleLoginSubscriber extends BaseSubscriber<LoginVo> {
    final GoogleLoginLayout layout;

    GoogleLoginSubscriber(GoogleLoginLayout googleLoginLayout) {
        this.layout = googleLoginLayout;
    }

    @Override // com.zenravan.im.android.core.base.BaseSubscriber
    public final void onError(Throwable th) {
        super.onError(th);
        // Each lookup casts the returned view to LoginActivity, so the layout must return a
        // LoginActivity here; the lookup is repeated before each call rather than kept.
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
        // onReturnToMain comes first and also runs for a null result; only a non-null login
        // reaches onLoginSuccess.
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
