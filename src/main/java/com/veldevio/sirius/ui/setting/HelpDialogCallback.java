/*
 * Asks the help activity to update its submit state on each text change, without passing the new
 * text along.
 */
package com.veldevio.sirius.ui.setting;

import widget.SearchTextListener;

/**
 * 收到文字時更新送出狀態
 *
 */
public final class HelpDialogCallback implements SearchTextListener {
    final HelpActivity activity;

    HelpDialogCallback(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        HelpActivity.triggerUpdateSubmitState(activity);
    }
}
