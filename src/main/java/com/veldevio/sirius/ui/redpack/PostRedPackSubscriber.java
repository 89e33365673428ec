/*
 * Handles the valueless result of sending a red packet. Completion returns the activity to its
 * main state, shows the send-finished toast and closes the screen. An error returns it to main
 * state and shows a non-null throwable, leaving the screen open.
 */
package com.veldevio.sirius.ui.redpack;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * 發送紅包
 *
 */
public final class PostRedPackSubscriber extends BaseSubscriber<Void> {
    final PostRedPackActivity activity;

    PostRedPackSubscriber(PostRedPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Void data) {
        // empty
    }

    @Override
    public void onComplete() {
        super.onComplete();
        PostRedPackActivity activity = this.activity;
        activity.onReturnToMain();
        ((BaseActivity) activity).showToastByResId(R.string.tips_red_pack_send_finish);
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        PostRedPackActivity activity = this.activity;
        activity.onReturnToMain();
        if (throwable != null)
            ((BaseActivity) activity).showErrorMessage(throwable);
    }
}
