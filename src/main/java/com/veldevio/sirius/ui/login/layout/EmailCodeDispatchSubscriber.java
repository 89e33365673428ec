/*
 * Handles the result of sending a login code to an email address from the email code layout,
 * moving the login activity to code input or showing a toast depending on the response code. The
 * email is kept from construction so it can be passed along with the code's valid time. The
 * activity is looked up from the layout before each call and skipped when the layout returns none.
 */
package com.veldevio.sirius.ui.login.layout;

import app.login.LoginView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeRes;
import com.veldevio.sirius.ui.login.LoginActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class EmailCodeDispatchSubscriber extends BaseSubscriber<DispatchCodeRes> {
    final EmailCodeLoginLayout layout;
    final String email;

    EmailCodeDispatchSubscriber(EmailCodeLoginLayout emailCodeLoginLayout, String email) {
        this.layout = emailCodeLoginLayout;
        this.email = email;
    }

    @Override // com.zenravan.im.android.core.base.BaseSubscriber
    public final void onError(Throwable th) {
        super.onError(th);
        // Errors call onReturnToMain first, then show the throwable only when it is non-null.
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
    public final void onNext(DispatchCodeRes dispatchCodeRes) {
        LoginView loginActivity = this.layout.getLoginActivity();
        if (loginActivity != null) {
            ((LoginActivity) loginActivity).onReturnToMain();
        }
        if (dispatchCodeRes != null) {
            int code = dispatchCodeRes.getCode();
            // Code 0 and code 2 both open code input with the valid time and the email; 1 shows
            // the repeated-code toast, and any other value the send-error toast. For example, a
            // response with code 2 and a valid time of 60 opens code input with 60 and the stored
            // email.
            if (code != 0) {
                if (code != 1) {
                    if (code == 2) {
                        LoginView loginActivity2 = this.layout.getLoginActivity();
                        if (loginActivity2 != null) {
                            ((LoginActivity) loginActivity2).openCodeInput(dispatchCodeRes.getValidTime(), this.email);
                            return;
                        }
                        return;
                    }
                    LoginView loginActivity3 = this.layout.getLoginActivity();
                    if (loginActivity3 != null) {
                        ((LoginActivity) loginActivity3).showToastByResId(R.string.verifi_code_send_error);
                        return;
                    }
                    return;
                }
                LoginView loginActivity4 = this.layout.getLoginActivity();
                if (loginActivity4 != null) {
                    ((LoginActivity) loginActivity4).showToastByResId(R.string.verifi_code_repetitious_error);
                    return;
                }
                return;
            }
            LoginView loginActivity5 = this.layout.getLoginActivity();
            if (loginActivity5 != null) {
                ((LoginActivity) loginActivity5).openCodeInput(dispatchCodeRes.getValidTime(), this.email);
            }
        }
    }
}
