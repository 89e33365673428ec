/*
 * Handles the parse result on the import screen and hands the parsed LantaRia back to the calling
 * screen. A result or an error first returns the activity to its main state. Errors that carry a
 * throwable are shown on the screen.
 */
package com.veldevio.sirius.ui.lantaRia;

import android.app.Activity;
import android.content.Intent;

import com.veldevio.sirius.repository.api.lantaRia.vo.ParseLantaRiaRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * 返回具體的智能體內容
 *
 */
public final class LantaRiaImportSubscriber extends BaseSubscriber<ParseLantaRiaRes> {
    final LantaRiaImportActivity activity;

    LantaRiaImportSubscriber(LantaRiaImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ParseLantaRiaRes data) {
        LantaRiaImportActivity activity = this.activity;
        activity.onReturnToMain();
        // A null result leaves the activity open. A result without a LantaRia still finishes the
        // screen, but no result is set, so the caller gets Android's default RESULT_CANCELED.
        if (data != null) {
            LantaRiaVo lantaRia = data.getLantaRia();
            if (lantaRia != null) {
                Intent result = new Intent();
                // The parsed entity goes back under the key "lantaRia" with RESULT_OK.
                result.putExtra("lantaRia", lantaRia);
                activity.setResult(Activity.RESULT_OK, result);
            }
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LantaRiaImportActivity activity = this.activity;
        activity.onReturnToMain();
        if (throwable != null)
            ((BaseActivity) activity).showErrorMessage(throwable);
    }
}
