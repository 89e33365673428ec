/*
 * On each non-null text change, stores the text as the dialog's keyword and then hides its loading
 * indicator, in that order; null text leaves the dialog untouched.
 */
package app.ui.handlers;

import widget.SearchTextListener;

public final class StringResultCallback implements SearchTextListener {
    final GroupSelectDialog owner;

    StringResultCallback(GroupSelectDialog groupSelectDialog) {
        this.owner = groupSelectDialog;
    }

    @Override
    public final void onTextChanged(String text) {
        if (text != null) {
            GroupSelectDialog groupSelectDialog = this.owner;
            GroupSelectDialog.setKeyword(groupSelectDialog, text);
            GroupSelectDialog.hideLoading(groupSelectDialog);
        }
    }
}
