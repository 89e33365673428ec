/*
 * Room insertion adapter for image_emoji_category using INSERT OR IGNORE: a row that conflicts
 * with a stored one is dropped without error and the stored values stay.
 */
package app.emoji.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory;

import androidx.sqlite.db.SupportSQLiteStatement;

final class EmojiCategoryInsertIgnoreAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `image_emoji_category` (`id`,`title`,`icon`,`order_time`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?)";
    }
    @Override
    public void bind(SupportSQLiteStatement statementExecutor, Object entity) {
        ImageEmojiCategory category = (ImageEmojiCategory)entity;
        // Binding mirrors the replace adapter: the id goes to position 1, and the nullable title
        // and icon go to positions 2 and 3 as text or NULL.
        statementExecutor.bindLong(1, category.getId());
        if (category.getTitle() == null) {
            statementExecutor.bindNull(2);
        } else {
            statementExecutor.bindString(2, category.getTitle());
        }
        if (category.getIcon() == null) {
            statementExecutor.bindNull(3);
        } else {
            statementExecutor.bindString(3, category.getIcon());
        }
        // The three times go to positions 4 to 6, matching the column list; a null title or icon
        // never reaches bindString.
        statementExecutor.bindLong(4, category.getOrderTime());
        statementExecutor.bindLong(5, category.getCTime());
        statementExecutor.bindLong(6, category.getMTime());
    }

    public EmojiCategoryInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }
}
