/*
 * Notifies the login info activity after every text edit through its static onInputChanged; the
 * before and on change callbacks are empty, and the edited text itself is not passed on.
 */
package com.veldevio.sirius.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class LoginInfoInputWatcher implements TextWatcher {
    final LoginInfoInputActivity activity;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    LoginInfoInputWatcher(LoginInfoInputActivity loginInfoInputActivity) {
        this.activity = loginInfoInputActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        LoginInfoInputActivity.onInputChanged(this.activity);
    }
}
