/*
 * Reacts to the end of a LantaRia create or edit request that emits no value. Completion returns
 * the activity to its main state, posts MineLantaRiaUpdate and closes the screen. An error returns
 * it to main state and shows the message when a throwable is given, leaving the screen open.
 */
package com.veldevio.sirius.ui.lantaRia;

import app.EventType;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

/**
 * 回應創建與編輯結果
 *
 */
public final class CreateLantaRiaSubscriber extends BaseSubscriber<Void> {
    final CreateLantaRiaActivity activity;

    CreateLantaRiaSubscriber(CreateLantaRiaActivity activity) {
        this.activity = activity;
    }

    /**
     * The Void stream carries nothing to use, so all the work happens in onComplete.
     */
    @Override
    public void onNext(Void data) {
        // empty
    }

    @Override
    public void onComplete() {
        super.onComplete();
        CreateLantaRiaActivity activity = this.activity;
        activity.onReturnToMain();
        // Other screens get MineLantaRiaUpdate, with an empty string payload, before this one
        // finishes.
        XEventBus.INSTANCE.post(EventType.MineLantaRiaUpdate.getValue(), "");
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        CreateLantaRiaActivity activity = this.activity;
        activity.onReturnToMain();
        if (throwable != null)
            ((BaseActivity) activity).showErrorMessage(throwable);
    }
}
