/*
 * Watches the input text and, after each edit, has the bottom input layout refresh its state and
 * then passes the trimmed text to the layout's input listener, if one is set.
 */
package com.veldevio.sirius.ui.input;

import app.callback.AnimatorHost;

import android.text.Editable;
import android.text.TextWatcher;

import app.text2.StringUtils2;

public final class BottomInputTextWatcher implements TextWatcher {
    final BottomInputLayout layout;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    BottomInputTextWatcher(BottomInputLayout bottomInputLayout) {
        this.layout = bottomInputLayout;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The layout state is refreshed before the listener is told, and it is refreshed even when
        // no listener is present.
        this.layout.updateInputState();
        AnimatorHost animatorHost = this.layout.getInputListener();
        if (animatorHost != null) {
            // The trimmed text, or null when there is no editable
            animatorHost.setTitle(editable != null ? StringUtils2.trim(editable.toString()).toString() : null);
        }
    }
}
