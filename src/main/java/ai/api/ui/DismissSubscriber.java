/*
 * Handles the outcome of an AI API test request from the edit fragment. It dismisses the loading
 * indicator in both outcomes and shows a non-null error. On completion it shows the test success
 * message without closing the screen.
 */
package ai.api.ui;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class DismissSubscriber extends BaseSubscriber<Void> {

    final AIApiEditFragment host;

    DismissSubscriber(AIApiEditFragment host) {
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
        host.showMessageRes(R.string.ai_api_test_success);
    }
}
