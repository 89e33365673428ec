/*
 * Subscriber for a Void emoji request that ignores values and completion. Its only action is
 * showing a non-null error through the activity.
 */
package com.veldevio.sirius.ui.message.imageEmoji;

import com.zenravan.im.android.core.base.BaseSubscriber;

public final class EmojiVoidSubscriber extends BaseSubscriber<Void> {

    final ImageEmojiActivity activity;

    EmojiVoidSubscriber(ImageEmojiActivity activity) { this.activity = activity; }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(Void unused) {
    }
}
