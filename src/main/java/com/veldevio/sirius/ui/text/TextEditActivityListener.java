/*
 * Whenever the watched text changes, asks the edit activity to recompute its submit control's
 * alpha; the new text itself is not used.
 */
package com.veldevio.sirius.ui.text;

import widget.SearchTextListener;

public final class TextEditActivityListener implements SearchTextListener {
    final TextEditActivity activity;

    TextEditActivityListener(TextEditActivity a) {
        activity = a;
    }

    @Override
    public final void onTextChanged(String input) {
        TextEditActivity.refreshSubmitAlpha(activity);
    }
}
