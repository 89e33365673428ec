/*
 * Room insertion adapter that writes ImageEmojiCategoryEmoji rows with INSERT OR REPLACE, so a new
 * row that conflicts with a stored one replaces it.
 */
package app.emoji.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.veldevio.sirius.repository.database.entity.ImageEmojiCategoryEmoji;

import androidx.sqlite.db.SupportSQLiteStatement;

final class EmojiCategoryEmojiInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `image_emoji_category_emoji` (`emoji_id`,`category_id`,`order_time`) VALUES (?,?,?)";
    }
    @Override
    public void bind(SupportSQLiteStatement statementExecutor, Object entity) {
        // Bind positions follow the column list in createQuery: 1 emoji_id, 2 category_id, 3
        // order_time. Reordering either side swaps the stored values.
        ImageEmojiCategoryEmoji ece = (ImageEmojiCategoryEmoji)entity;
        statementExecutor.bindLong(1, ece.getEmojiId());
        statementExecutor.bindLong(2, ece.getCategoryId());
        statementExecutor.bindLong(3, ece.getOrderTime());
    }

    public EmojiCategoryEmojiInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
