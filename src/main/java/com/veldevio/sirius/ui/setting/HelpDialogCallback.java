package com.veldevio.sirius.ui.setting;

import callback.TextCallback;

/**
 * 收到文字時更新送出狀態
 *
 */
public final class HelpDialogCallback implements TextCallback {
    final HelpActivity activity;

    HelpDialogCallback(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        // The text is unused; each change only rechecks the submit state.
        HelpActivity.triggerUpdateSubmitState(activity);
    }
}
