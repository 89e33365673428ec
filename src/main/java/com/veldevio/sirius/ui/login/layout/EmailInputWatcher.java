/*
 * Dims or brightens the footer of the email code layout as the user types, using Android's email
 * address pattern to judge the text.
 */
package com.veldevio.sirius.ui.login.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

public final class EmailInputWatcher implements TextWatcher {
    final EmailCodeLoginLayout layout;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    EmailInputWatcher(EmailCodeLoginLayout emailCodeLoginLayout) {
        this.layout = emailCodeLoginLayout;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable != null) {
            // Full alpha needs non-empty text that fully matches the pattern; anything else,
            // including empty text, sets 0.5, and a null editable leaves the alpha as it was.
            if (editable.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches()) {
                EmailCodeLoginLayout.getBinding(this.layout).footer.setAlpha(1.0f);
            } else {
                EmailCodeLoginLayout.getBinding(this.layout).footer.setAlpha(0.5f);
            }
        }
    }
}
