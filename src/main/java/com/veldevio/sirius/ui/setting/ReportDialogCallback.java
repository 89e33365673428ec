/*
 * Calls onContentChanged on the report activity for each text change, without passing the new text
 * along.
 */
package com.veldevio.sirius.ui.setting;

import widget.SearchTextListener;

/**
 * 收到文字時更新內容狀態
 *
 */
public final class ReportDialogCallback implements SearchTextListener {
    final ReportActivity activity;

    ReportDialogCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        ReportActivity.onContentChanged(activity);
    }
}
