/*
 * Receives the result of a request with no response body started from a LikeAnimationFragment.
 * Only completion and errors matter, since onNext ignores its Void items.
 */
package app.chat.users;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

import app.chat.message.BaseLocationFragment;

public final class ContactActionSubscriber extends BaseSubscriber<Void> {
    final LikeAnimationFragment fragment;

    ContactActionSubscriber(LikeAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        LikeAnimationFragment fragment = this.fragment;
        // On success, loading closes first, then onLikeDismissed runs, then the liked message
        // appears.
        fragment.dismissLoading();
        fragment.onLikeDismissed();
        fragment.showMessageRes(R.string.chat_wall_liked);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        BaseLocationFragment fragment = this.fragment;
        fragment.dismissLoading();
        // A null throwable only closes loading and shows no error message.
        if (e != null) {
            fragment.showError(e);
        }
    }

    @Override
    public final void onNext(Void t) {
    }
}
