package app.notification;

import com.zenravan.im.android.core.base.BaseSubscriber;

import app.AppSession;

/**
 * LogoutSubscriber class.
 */
public final class LogoutSubscriber extends BaseSubscriber<Void> {
    public LogoutSubscriber() {
        super();
    }

    @Override
    public void onNext(Void unused) { }

    @Override
    public void onComplete() {
        super.onComplete();
        // The new-push-token flag is cleared only after the upload completes; an error never reaches this line because
        // onError is not overridden here.
        AppSession.getUserData().clearNewPushTokenFlag();
    }
}
