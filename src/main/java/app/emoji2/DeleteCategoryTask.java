package app.emoji2;

import app.AppSession;
import app.mapper.ListUtils2;

import dao.EmojiCategoryDao;

import storage.ImageEmojiManager;

public final class DeleteCategoryTask implements C7.e_2 {
    public final long categoryId;

    public DeleteCategoryTask(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public final void a(C7.d_2 emitter) {
        ImageEmojiManager manager = AppSession.getEmojiDatabase();
        if (manager != null) {
            EmojiCategoryDao database = manager.categoryDao();
            if (database != null) {
                database.deleteByIds(ListUtils2.listOf(this.categoryId));
            }
        }
        emitter.onComplete();
    }
}
