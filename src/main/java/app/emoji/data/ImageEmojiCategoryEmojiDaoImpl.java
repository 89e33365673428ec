/*
 * Room access for stickers and their category links: insertAll writes image_emoji rows in one
 * transaction, findByCategoryId joins image_emoji with image_emoji_category_emoji to list one
 * category's stickers, and countByCategoryIds counts link rows per category. Both reads acquire a
 * pooled RoomSQLiteQuery, bind it and run it on the database, then close the cursor and release
 * the query in a finally block. insertAll writes only image_emoji columns, so a sticker's
 * categoryId and orderTime are not stored by this class.
 */
package app.emoji.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldevio.sirius.repository.database.entity.ImageEmoji;

import java.util.ArrayList;
import java.util.List;

public final class ImageEmojiCategoryEmojiDaoImpl implements ImageEmojiCategoryEmojiDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ImageEmoji> insertionAdapter;

    public ImageEmojiCategoryEmojiDaoImpl(RoomDatabase database) {
        this.database = database;
        // The bind indexes 1 to 6 must follow the column order written in createQuery.
        this.insertionAdapter = new EntityInsertionAdapter<ImageEmoji>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `image_emoji` (`id`,`title`,`url`,`width`,`height`,`c_time`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImageEmoji emoji) {
                statement.bindLong(1, emoji.getId());
                statement.bindString(2, emoji.getTitle());
                statement.bindString(3, emoji.getUrl());
                statement.bindLong(4, emoji.getWidth());
                statement.bindLong(5, emoji.getHeight());
                statement.bindLong(6, emoji.getCTime());
            }
        };
    }

    @Override
    public void insertAll(List<ImageEmoji> emojis) {
        // All rows commit together: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch rolls back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(emojis);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ImageEmoji> findByCategoryId(long categoryId) {
        // Links with order_time 200 and 100 give the sticker linked at 200 first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select e.*, ce.category_id, ce.order_time from image_emoji e inner join image_emoji_category_emoji ce on ce.emoji_id = e.id where ce.category_id = ? order by ce.order_time desc", 1);
        query.bindLong(1, categoryId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // Column indexes are looked up by name once per query; getColumnIndexOrThrow throws
            // when a column is absent from the result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int cTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c_time");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int orderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            ArrayList<ImageEmoji> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ImageEmoji emoji = new ImageEmoji(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getString(urlIndex),
                        cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getLong(cTimeIndex));
                // category_id and order_time come from the link table rather than image_emoji, so
                // they are set after construction.
                emoji.setCategoryId(cursor.getLong(categoryIdIndex));
                emoji.setOrderTime(cursor.getLong(orderTimeIndex));
                list.add(emoji);
            }
            return list;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<CategoryEmojiCount> countByCategoryIds(List<Long> categoryIds) {
        // One placeholder per id: for [3, 7] the SQL becomes "... in (?,?) group by category_id",
        // with 3 and 7 bound at 1 and 2.
        StringBuilder sql = new StringBuilder("select category_id, count(*) from image_emoji_category_emoji where category_id in (");
        StringUtil.appendPlaceholders(sql, categoryIds.size());
        sql.append(") group by category_id");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), categoryIds.size());
        int index = 1;
        for (Long categoryId : categoryIds) {
            // A null id is bound as SQL NULL, which IN never matches, so it adds no row.
            if (categoryId == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, categoryId);
            }
            ++index;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            ArrayList<CategoryEmojiCount> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position, 0 being category_id and 1 the count; a category
                // with no links gives no row and a repeated id still gives one, so the result can
                // be shorter than the input.
                list.add(new CategoryEmojiCount(cursor.getLong(0), cursor.getInt(1)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
