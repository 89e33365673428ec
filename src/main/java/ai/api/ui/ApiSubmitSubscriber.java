/*
 * Handles the result of submitting an AI API from the edit fragment, dismissing the loading
 * indicator in both outcomes. On error it shows a non-null throwable. On completion it shows the
 * submit success message, posts MineAIApiUpdated with an empty payload, and finishes the host
 * activity if it still has one.
 */
package ai.api.ui;

import android.app.Activity;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

import app.EventType;
import com.veldevio.sirius.R;

public final class ApiSubmitSubscriber extends BaseSubscriber<Void> {

    final AIApiEditFragment host;

    ApiSubmitSubscriber(AIApiEditFragment host) {
        this.host = host;
    }

    @Override
    public void onNext(Void aVoid) {
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        host.dismissLoading();
        if (throwable != null) {
            host.showError(throwable);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        host.dismissLoading();
        host.showMessageRes(R.string.tips_submit_success);
        XEventBus.INSTANCE.post(EventType.MineAIApiUpdated.getValue(), "");
        Activity activity = host.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
