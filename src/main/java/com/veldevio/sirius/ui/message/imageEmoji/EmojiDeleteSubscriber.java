/*
 * Follows an emoji delete request. On completion it calls onReturnToMain and then has the activity
 * remove the captured ids locally. On error it calls onReturnToMain and shows any non-null error.
 */
package com.veldevio.sirius.ui.message.imageEmoji;

import com.zenravan.im.android.core.base.BaseSubscriber;

import java.util.List;

public final class EmojiDeleteSubscriber extends BaseSubscriber<Void> {

    final ImageEmojiActivity activity;
    final List<Long> ids;

    EmojiDeleteSubscriber(ImageEmojiActivity activity, List<Long> ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.onReturnToMain();
        // Local removal happens only in onComplete, so a failed request leaves the activity's
        // emojis as they were.
        ImageEmojiActivity.deleteEmojis(activity, ids);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.onReturnToMain();
        if (e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(Void unused) {
    }
}
