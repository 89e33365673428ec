/*
 * Handles the end of a request with no response body for a ChatWallFragment. On success it closes
 * loading, shows the left-wall message and calls reloadUsers. On error it closes loading and shows
 * the error.
 */
package app.chat.users;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

import app.chat.message.BaseLocationFragment;

public final class ContactRemoveSubscriber extends BaseSubscriber<Void> {
    final ChatWallFragment fragment;

    ContactRemoveSubscriber(ChatWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        ChatWallFragment fragment = this.fragment;
        fragment.dismissLoading();
        fragment.showMessageRes(R.string.chat_wall_left);
        ChatWallFragment.reloadUsers(fragment);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        BaseLocationFragment fragment = this.fragment;
        fragment.dismissLoading();
        // A null throwable skips showError, so the user only sees loading disappear.
        if (e != null) {
            fragment.showError(e);
        }
    }

    @Override
    public final void onNext(Void t) {
    }
}
