/*
 * Gives callers a single resendCode method that delegates to the activity's static resendCode for
 * the held activity.
 */
package com.veldevio.sirius.ui.login;

public final class LoginCodeResendHelper {
    final LoginCodeInputActivity activity;

    LoginCodeResendHelper(LoginCodeInputActivity loginCodeInputActivity) {
        this.activity = loginCodeInputActivity;
    }

    public final void resendCode() {
        LoginCodeInputActivity.resendCode(this.activity);
    }
}
