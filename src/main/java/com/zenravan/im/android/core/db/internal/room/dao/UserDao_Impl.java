/*
 * Reads and writes rows of the SQLite `user` table for the UserDao interface, turning each row
 * into a User built from nine columns. The constructor builds three statement adapters over one
 * RoomDatabase: an INSERT OR REPLACE, an INSERT OR IGNORE and a DELETE by id. The write methods
 * run these adapters inside one transaction per call. The two lookups build a RoomSQLiteQuery, run
 * it through FtsTriggersKt.runQuery and copy cursor columns into User objects, then close the
 * cursor and release the query. Each DAO method first asserts that the thread is not inside a
 * suspending transaction.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import app.db.fts.FtsTriggersKt;
import androidx.room.util.StringUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenravan.im.android.core.db.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;


public final class UserDao_Impl implements UserDao {
  /**
   * Shared by all adapters and queries; every statement they run goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertOrReplace: on a constraint conflict SQLite deletes the existing row and inserts
   * the new one.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Used by insertOrIgnore: a row that would violate a constraint is skipped, and the existing row
   * stays unchanged.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser_1;

  /**
   * Used by delete; it binds only the id, so the other fields of the passed User play no part.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`id`,`display_id`,`nickname`,`avatar`,`sex`,`status`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds parameters 1 to 9 in the order of the column list above: the six nullable fields
      // bind SQL NULL when null, while id, c_time and m_time are always bound as longs.
      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDisplayId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayId());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvatar());
        }
        // sex and status hold Integer values; they are stored through bindLong and read back with
        // getInt in the queries.
        if (entity.getSex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSex());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStatus());
        }
        if (entity.getExtData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExtData());
        }
        statement.bindLong(8, entity.getCTime());
        statement.bindLong(9, entity.getMTime());
      }
    };
    this.__insertionAdapterOfUser_1 = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `user` (`id`,`display_id`,`nickname`,`avatar`,`sex`,`status`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the REPLACE adapter does and only the SQL conflict clause differs, so a
      // change to the columns must be made in both.
      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDisplayId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayId());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNickname());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvatar());
        }
        if (entity.getSex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSex());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStatus());
        }
        if (entity.getExtData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExtData());
        }
        statement.bindLong(8, entity.getCTime());
        statement.bindLong(9, entity.getMTime());
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        // The single ? in the DELETE takes the id; a User whose id matches no row deletes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a long, an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrReplace(final List<User> userList) {
    // Throws when the current thread is inside a suspending transaction, before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(userList);
      // The transaction is marked successful only after the whole list is inserted; if insert
      // throws, endTransaction in finally rolls back every row of this call, so the list is
      // written all or nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(final List<User> userList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows that hit a constraint conflict are skipped silently, and the rest of the list still
      // commits in the same transaction.
      __insertionAdapterOfUser_1.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this user's id and executes the DELETE; the affected-row count it returns is
      // ignored.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User findById(final long userId) {
    final String _sql = "select * from user where id = ?";
    // Acquires a pooled query with one argument slot; it is released in finally so that it goes
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      // Column positions are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws if select * lacks any of the nine columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final User _result;
      // Only the first row is read; when there is no row the result is null, so callers must
      // handle a missing user.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDisplayId;
        // Each nullable column is checked with isNull, so SQL NULL becomes Java null instead of
        // whatever getString or getInt would return for it.
        if (_cursor.isNull(_cursorIndexOfDisplayId)) {
          _tmpDisplayId = null;
        } else {
          _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpExtData;
        if (_cursor.isNull(_cursorIndexOfExtData)) {
          _tmpExtData = null;
        } else {
          _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
        }
        final long _tmpCTime;
        _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        _result = new User(_tmpId,_tmpDisplayId,_tmpNickname,_tmpAvatar,_tmpSex,_tmpStatus,_tmpExtData,_tmpCTime,_tmpMTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> findByIds(final Set<Long> userIds) {
    // The IN list is built at call time because the number of placeholders depends on the set
    // size: three ids give select * from user where id in (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder("select * from user where id in (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(")").toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments bind from index 1 in the set's iteration order; a null element binds NULL, which
    // never equals an id, so it matches no row.
    for (Long _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      // The list is presized to the row count and holds one User per matching row in cursor order;
      // ids with no row are simply absent.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDisplayId;
        if (_cursor.isNull(_cursorIndexOfDisplayId)) {
          _tmpDisplayId = null;
        } else {
          _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpExtData;
        if (_cursor.isNull(_cursorIndexOfExtData)) {
          _tmpExtData = null;
        } else {
          _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
        }
        final long _tmpCTime;
        _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        _item_1 = new User(_tmpId,_tmpDisplayId,_tmpNickname,_tmpAvatar,_tmpSex,_tmpStatus,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
