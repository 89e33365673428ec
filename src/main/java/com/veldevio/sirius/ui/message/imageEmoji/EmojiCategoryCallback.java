/*
 * Refreshes the owning ImageEmojiCategoryActivity's categories on every search text change,
 * without using the typed text.
 */
package com.veldevio.sirius.ui.message.imageEmoji;

import widget.SearchTextListener;

public final class EmojiCategoryCallback implements SearchTextListener {

    final ImageEmojiCategoryActivity activity;

    EmojiCategoryCallback(ImageEmojiCategoryActivity activity) { this.activity = activity; }

    @Override
    public void onTextChanged(String text) {
        ImageEmojiCategoryActivity.refreshCategories(activity);
    }
}
