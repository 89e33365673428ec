/*
 * Handles the result of adding an image emoji category. On success it calls onReturnToMain, finds
 * the emoji panel provider with the highest position, and registers a tab for the new category
 * just after it. It then posts a category update event and finishes the activity. On error it
 * calls onReturnToMain, shows any non-null error and leaves the activity open.
 */
package com.veldevio.sirius.ui.message.imageEmoji;

import app.EventType;
import app.emoji.ui.EmojiTabProvider;
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;
import com.zenravan.im.android.ui.manager.IMUIManager;
import com.zenravan.im.android.ui.protocol.IMBaseEmojiFragmentProvider;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class AddEmojiCategorySubscriber
        extends BaseSubscriber<ImageEmojiCategory> {

    final ImageEmojiCategoryActivity activity;

    AddEmojiCategorySubscriber(ImageEmojiCategoryActivity activity) { this.activity = activity; }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // onReturnToMain runs even when e is null, before any error message is shown.
        activity.onReturnToMain();
        if (e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(ImageEmojiCategory category) {
        activity.onReturnToMain();

        // Find the provider with the highest position; the new category goes right after it.
        Iterator<IMBaseEmojiFragmentProvider> iterator =
                IMUIManager.INSTANCE.allEmojiPanelProviders().iterator();
        // With no providers registered, this throws before any tab is registered, any event is
        // posted or the activity is finished.
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        IMBaseEmojiFragmentProvider maxProvider = iterator.next();
        // Only a strictly larger position replaces the current maximum, so the first of several
        // equal maxima is kept. For example, positions 0, 3, 3, 1 select the first 3, which gives
        // nextPosition 4.
        if (iterator.hasNext()) {
            int maxPosition = maxProvider.position();
            do {
                IMBaseEmojiFragmentProvider provider = iterator.next();
                int position = provider.position();
                if (maxPosition < position) {
                    maxProvider = provider;
                    maxPosition = position;
                }
            } while (iterator.hasNext());
        }
        int nextPosition = maxProvider.position() + 1;

        // A null category registers no tab, but the update event is still posted and the activity
        // still finishes.
        if (category != null) {
            IMBaseEmojiFragmentProvider tabProvider =
                    new EmojiTabProvider(category, nextPosition);
            IMUIManager.INSTANCE.registerEmojiPanelProvider(tabProvider);
        }

        XEventBus.INSTANCE.post(EventType.MineEmojiCategoryUpdate.getValue(), "");

        activity.finish();
    }
}
