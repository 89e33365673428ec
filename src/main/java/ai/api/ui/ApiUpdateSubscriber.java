/*
 * Handles the result of updating an AI API from the edit fragment, mirroring the submit handler
 * but with the update success message. Loading is dismissed in both outcomes and non-null errors
 * are shown. Completion posts MineAIApiUpdated with an empty payload and finishes the host
 * activity when it is non-null.
 */
package ai.api.ui;

import android.app.Activity;
import com.veldevio.sirius.R;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

import app.EventType;

public final class ApiUpdateSubscriber extends BaseSubscriber<Void> {

    final AIApiEditFragment host;

    ApiUpdateSubscriber(AIApiEditFragment host) {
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
        host.showMessageRes(R.string.tips_update_success);
        XEventBus.INSTANCE.post(EventType.MineAIApiUpdated.getValue(), "");
        Activity activity = host.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
