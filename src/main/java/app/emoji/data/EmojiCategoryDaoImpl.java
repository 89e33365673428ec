/*
 * Room data access for the image_emoji_category table. Reads run a pooled RoomSQLiteQuery, map
 * each cursor row to an ImageEmojiCategory by column name, and close the cursor and release the
 * query in a finally block. Writes run inside a database transaction that is marked successful
 * only after the statement finishes, so a failure rolls the batch back.
 */
package app.emoji.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.veldevio.sirius.repository.database.RoomDataBase;
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EmojiCategoryDaoImpl implements EmojiCategoryDao {
    private final RoomDatabase database;
    /**
     * INSERT OR REPLACE adapter used by insertOrReplace.
     */
    private final EntityInsertionAdapter<ImageEmojiCategory> insertionAdapter;

    public EmojiCategoryDaoImpl(RoomDataBase database) {
        this.database = database;
        this.insertionAdapter = new EmojiCategoryInsertAdapter(database);
        new EmojiCategoryInsertIgnoreAdapter(database);
    }
    @Override
    public ArrayList findAll() {
        // No arguments; rows come back oldest order_time first.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from image_emoji_category order by order_time asc", 0);
        // Room's guard against running this blocking call from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(roomSQLiteQuery,null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading a wrong one.
            int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int categoryTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int categoryIconIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int categoryOrderTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            int categoryCTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "c_time");
            int categoryMTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "m_time");

            // Presized to the row count, so an empty table yields an empty list rather than null.
            ArrayList<ImageEmojiCategory> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long categoryId = cursor.getLong(categoryIdIndex);
                // Only title and icon are checked for NULL; the numeric columns are read directly
                // as longs.
                String categoryTitle = cursor.isNull(categoryTitleIndex) ? null : cursor.getString(categoryTitleIndex);
                String categoryIcon = cursor.isNull(categoryIconIndex) ? null : cursor.getString(categoryIconIndex);
                long categoryOrderTime = cursor.getLong(categoryOrderTimeIndex);
                long categoryCTime = cursor.getLong(categoryCTimeIndex);
                long categoryMTime = cursor.getLong(categoryMTimeIndex);

                list.add(new ImageEmojiCategory(categoryId, categoryTitle, categoryIcon, categoryOrderTime, categoryCTime, categoryMTime));
            }
            return list;
        } finally {
            // Runs on success and on any exception: the cursor is closed and the query goes back
            // to Room's pool.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
    @Override
    public void insertOrReplace(List<ImageEmojiCategory> categories) {
        this.database.assertNotSuspendingTransaction();
        // The whole list is one transaction: if any row fails, endTransaction without
        // setTransactionSuccessful rolls back every row of the batch.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(categories);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByIds(List<Long> categoryIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("delete from image_emoji_category where id in (");
        // One placeholder per id: three ids give "delete from image_emoji_category where id in
        // (?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, categoryIds.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statementExecutor = this.database.compileStatement(stringBuilder.toString());
        // SQLite bind indexes start at 1 and follow the list order.
        int index = 1;
        for (Long categoryId : categoryIds) {
            // A null id is bound as NULL, which matches no row, so it deletes nothing.
            if (categoryId == null) {
                statementExecutor.bindNull(index);
            } else {
                statementExecutor.bindLong(index, categoryId);
            }
            ++index;
        }
        // The statement is compiled and bound before the transaction opens; only the delete itself
        // runs inside it.
        this.database.beginTransaction();
        try {
            statementExecutor.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    @Override
    public ImageEmojiCategory findById(long categoryId) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from image_emoji_category where id = ?", 1);
        roomSQLiteQuery.bindLong(1, categoryId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(roomSQLiteQuery, null);
        try {
            int categoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int categoryTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int categoryIconIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int categoryOrderTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_time");
            int categoryCTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "c_time");
            int categoryMTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "m_time");

            ImageEmojiCategory category = null;
            // Only the first row is read; with no match the method returns null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(categoryIdIndex);
                String title = cursor.isNull(categoryTitleIndex) ? null : cursor.getString(categoryTitleIndex);
                String icon = cursor.isNull(categoryIconIndex) ? null : cursor.getString(categoryIconIndex);
                long orderTime = cursor.getLong(categoryOrderTimeIndex);
                long cTime = cursor.getLong(categoryCTimeIndex);
                long mTime = cursor.getLong(categoryMTimeIndex);

                category = new ImageEmojiCategory(id, title, icon, orderTime, cTime, mTime);
            }
            return category;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
