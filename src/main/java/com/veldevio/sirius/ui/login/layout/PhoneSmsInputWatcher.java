/*
 * Sets the phone SMS layout's second section to full alpha whenever the input has any text and to
 * half alpha when it is empty, after each edit.
 */
package com.veldevio.sirius.ui.login.layout;

import android.text.Editable;
import android.text.TextWatcher;

public final class PhoneSmsInputWatcher implements TextWatcher {
    final PhoneSmsLoginLayout layout;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    PhoneSmsInputWatcher(PhoneSmsLoginLayout phoneSmsLoginLayout) {
        this.layout = phoneSmsLoginLayout;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only the length is checked, not the content, so a single character is enough for 1.0; a
        // null editable changes nothing.
        if (editable != null) {
            if (editable.length() > 0) {
                PhoneSmsLoginLayout.getBinding(this.layout).secondLayout.setAlpha(1.0f);
            } else {
                PhoneSmsLoginLayout.getBinding(this.layout).secondLayout.setAlpha(0.5f);
            }
        }
    }
}
