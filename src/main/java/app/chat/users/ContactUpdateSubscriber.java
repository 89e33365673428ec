/*
 * Follows the same pattern as the remove subscriber for a ChatWallFragment request with no
 * response body, but shows the joined message on success. Both outcomes close loading first, and
 * onNext ignores its Void items.
 */
package app.chat.users;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;

import app.chat.message.BaseLocationFragment;

public final class ContactUpdateSubscriber extends BaseSubscriber<Void> {
    final ChatWallFragment fragment;

    ContactUpdateSubscriber(ChatWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // super.onComplete runs before any UI change, as super.onError does on failure.
        super.onComplete();
        ChatWallFragment fragment = this.fragment;
        fragment.dismissLoading();
        fragment.showMessageRes(R.string.chat_wall_joined);
        // reloadUsers follows the success message and is never reached on error.
        ChatWallFragment.reloadUsers(fragment);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        BaseLocationFragment fragment = this.fragment;
        fragment.dismissLoading();
        // A null error is not shown, so only the loading indicator closes.
        if (e != null) {
            fragment.showError(e);
        }
    }

    @Override
    public final void onNext(Void t) {
    }
}
