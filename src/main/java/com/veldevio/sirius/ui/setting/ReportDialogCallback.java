package com.veldevio.sirius.ui.setting;

import callback.TextCallback;

/**
 * 收到文字時更新內容狀態
 *
 */
public final class ReportDialogCallback implements TextCallback {
    final ReportActivity activity;

    ReportDialogCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        // The text is unused; each change only notifies the activity.
        ReportActivity.onContentChanged(activity);
    }
}
