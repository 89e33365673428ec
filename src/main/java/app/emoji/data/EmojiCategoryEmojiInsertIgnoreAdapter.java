/*
 * Room insertion adapter for ImageEmojiCategoryEmoji rows using INSERT OR IGNORE: on a constraint
 * conflict the stored row stays and the new one is skipped without error.
 */
package app.emoji.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.veldevio.sirius.repository.database.entity.ImageEmojiCategoryEmoji;

import androidx.sqlite.db.SupportSQLiteStatement;

final class EmojiCategoryEmojiInsertIgnoreAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `image_emoji_category_emoji` (`emoji_id`,`category_id`,`order_time`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statementExecutor, Object entity) {
        // Positions 1 to 3 must match the column order emoji_id, category_id, order_time in
        // createQuery; all three are bound as longs, none as NULL.
        ImageEmojiCategoryEmoji  ece = (ImageEmojiCategoryEmoji)entity;
        statementExecutor.bindLong(1, ece.getEmojiId());
        statementExecutor.bindLong(2, ece.getCategoryId());
        statementExecutor.bindLong(3, ece.getOrderTime());
    }

    public EmojiCategoryEmojiInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }
}
