/*
 * Flowable source that deletes one emoji category by id from the local emoji database, then
 * completes without emitting any items.
 */
package app.emoji2;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import app.AppSession;
import app.mapper.ListUtils2;

import app.emoji.data.EmojiCategoryDao;

import emojidb.ImageEmojiManager;

public final class DeleteCategoryTask implements FlowableOnSubscribe {
    public final long categoryId;

    public DeleteCategoryTask(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        ImageEmojiManager manager = AppSession.getEmojiDatabase();
        if (manager != null) {
            EmojiCategoryDao database = manager.categoryDao();
            if (database != null) {
                database.deleteByIds(ListUtils2.listOf(this.categoryId));
            }
        }
        // Completion is signalled even when the database or DAO is null, so the downstream chain
        // still finishes.
        emitter.onComplete();
    }
}
