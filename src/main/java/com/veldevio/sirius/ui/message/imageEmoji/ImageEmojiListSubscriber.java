/*
 * Hands a loaded list of image emojis to ImageEmojiActivity.setImageEmojis and drops a null list.
 * Errors and completion use the handling inherited from BaseSubscriber.
 */
package com.veldevio.sirius.ui.message.imageEmoji;

import com.veldevio.sirius.repository.database.entity.ImageEmoji;
import com.zenravan.im.android.core.base.BaseSubscriber;

import java.util.List;

public final class ImageEmojiListSubscriber
        extends BaseSubscriber<List<? extends ImageEmoji>> {

    final ImageEmojiActivity activity;

    ImageEmojiListSubscriber(ImageEmojiActivity activity) { this.activity = activity; }

    @Override
    public void onNext(List<? extends ImageEmoji> emojiList) {
        if (emojiList != null) {
            // Forward the loaded list back to the activity.
            ImageEmojiActivity.setImageEmojis(activity, (List<ImageEmoji>) emojiList);
        }
    }
}
