/*
 * Follows a Void request from LantaRiaMessageActivity, which stays open either way. Completion
 * calls onReturnToMain and then shows a success toast. An error shows any non-null message and
 * then calls onReturnToMain.
 */
package com.veldevio.sirius.ui.message.lantaRia;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class LantaRiaToastSubscriber extends BaseSubscriber<Void> {

    final LantaRiaMessageActivity activity;

    LantaRiaToastSubscriber(LantaRiaMessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.onReturnToMain();
        activity.showToastByResId(R.string.smart_entity_message_success);
    }

    @Override
    public void onError(Throwable e) {
        // Unlike onComplete, this method does not call the superclass handler.
        if (e != null) {
            activity.showErrorMessage(e);
        }
        activity.onReturnToMain();
    }

    @Override
    public void onNext(Void unused) {
    }
}
