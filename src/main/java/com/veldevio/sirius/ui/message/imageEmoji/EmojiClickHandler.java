/*
 * Passes the selected ImageEmoji, together with the activity captured at construction, to the
 * static ImageEmojiActivity.sendEmoji.
 */
package com.veldevio.sirius.ui.message.imageEmoji;

import com.veldevio.sirius.repository.database.entity.ImageEmoji;

// Forwards a tapped emoji to the activity.
public final class EmojiClickHandler {

    final ImageEmojiActivity activity;

    EmojiClickHandler(ImageEmojiActivity activity) { this.activity = activity; }

    public void onEmojiSelected(ImageEmoji selected) {
        ImageEmojiActivity.sendEmoji(activity, selected);
    }
}
