/*
 * Handles the valueless result of resetting the password. Completion returns the activity to its
 * main state and shows a save-succeeded toast. It never calls finish, so the screen stays open. An
 * error returns to main state and shows a non-null throwable.
 */
package com.veldevio.sirius.ui.setting;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * 重設密碼
 *
 */
public final class PasswordSettingSubscriber extends BaseSubscriber<Void> {
    final PasswordSettingActivity activity;

    PasswordSettingSubscriber(PasswordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Void data) {
        // empty
    }

    @Override
    public void onComplete() {
        super.onComplete();
        PasswordSettingActivity activity = this.activity;
        activity.onReturnToMain();
        ((BaseActivity) activity).showToastByResId(R.string.tips_save_succeed);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        PasswordSettingActivity activity = this.activity;
        activity.onReturnToMain();
        if (throwable != null)
            ((BaseActivity) activity).showErrorMessage(throwable);
    }
}
