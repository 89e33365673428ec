package com.zenravan.im.android.core.base;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base of every subscriber handed to a Flowable in the app: it can be added to a
 * CompositeDisposable, and errors are logged before subclasses handle them.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable t) {
        if (t != null) {
            LLog.e("BaseSubscriber", t.toString());
        }
    }

    @Override
    public void onComplete() {
    }
}
