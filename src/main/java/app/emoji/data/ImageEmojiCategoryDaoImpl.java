/*
 * Reads and writes image_emoji_category_emoji through Room. Each read acquires a pooled
 * RoomSQLiteQuery, maps every cursor row with read, and closes the cursor and releases the query
 * in a finally block. Each write runs inside a begin, setTransactionSuccessful, endTransaction
 * block, so a failure rolls back the whole batch. There are two insertion adapters over the same
 * database: insertAllReturningIds uses the one that keeps existing rows, and insertOrReplace uses
 * the other. Every public method first asserts that it is not inside a suspending transaction.
 */
package app.emoji.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldevio.sirius.repository.database.entity.ImageEmojiCategoryEmoji;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of image_emoji_category_emoji: which sticker is in which category, and where.
 */
public final class ImageEmojiCategoryDaoImpl implements EmojiCategoryEmojiDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ImageEmojiCategoryEmoji> insertionAdapter;
    private final EntityInsertionAdapter<ImageEmojiCategoryEmoji> insertIgnoreAdapter;

    public ImageEmojiCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EmojiCategoryEmojiInsertAdapter(database);
        this.insertIgnoreAdapter = new EmojiCategoryEmojiInsertIgnoreAdapter(database);
    }

    /**
     * Newest first: descending by order_time.
     */
    @Override
    public ArrayList findByCategoryId(long categoryId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from image_emoji_category_emoji where category_id = ? order by order_time desc", 1);
        query.bindLong(1, categoryId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // The list is sized from the cursor count, so it holds all matching rows without
            // growing.
            ArrayList<ImageEmojiCategoryEmoji> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // With order_time values 100, 300 and 200, the rows come back as 300, 200, 100.
                list.add(read(cursor));
            }
            return list;
        } finally {
            // The finally block runs even if read throws for a missing column, so the cursor is
            // closed and the query goes back to the pool.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns null when the sticker is not in the category.
     */
    @Override
    public ImageEmojiCategoryEmoji findByEmojiAndCategory(long emojiId, long categoryId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from image_emoji_category_emoji where emoji_id = ? and category_id = ?", 2);
        query.bindLong(1, emojiId);
        query.bindLong(2, categoryId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // If several rows match, only the first one the cursor gives is returned.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Rows already present are kept; their entry in the returned row ids is -1.
     */
    @Override
    public ArrayList insertAllReturningIds(ArrayList emojis) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            ArrayList ids = new ArrayList(this.insertIgnoreAdapter.insertAndReturnIdsList(emojis));
            // Marked successful only after all inserts. endTransaction then commits; otherwise it
            // rolls every row back.
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertOrReplace(ArrayList emojis) {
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
    public void deleteByCategoryAndEmojiIds(long categoryId, List<Long> emojiIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sql = new StringBuilder("delete from image_emoji_category_emoji where category_id = ? and emoji_id in (");
        // One placeholder per id: three ids give "in (?,?,?)".
        StringUtil.appendPlaceholders(sql, emojiIds.size());
        sql.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(sql.toString());
        statement.bindLong(1, categoryId);
        // Index 1 holds category_id, so the ids bind from 2 on.
        int index = 2;
        for (Long emojiId : emojiIds) {
            if (emojiId == null) {
                // A null id binds SQL NULL, which emoji_id in (...) never matches.
                statement.bindNull(index);
            } else {
                statement.bindLong(index, emojiId);
            }
            ++index;
        }
        // The statement is compiled outside the transaction; only its execution runs inside it.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private static ImageEmojiCategoryEmoji read(Cursor cursor) {
        // Columns are found by name, so their order in the table does not matter. A missing column
        // throws IllegalArgumentException.
        return new ImageEmojiCategoryEmoji(
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "emoji_id")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "category_id")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "order_time")));
    }
}
