/*
 * Maps session member rows between SQLite and SessionMember objects for Room. The two insertion
 * adapters share one column list and one binder and differ only in the conflict clause. The reads
 * bind their arguments into a pooled RoomSQLiteQuery and hand it to queryList, which builds the
 * objects and then closes the cursor and releases the query. Batch writes run inside a transaction
 * that commits only if no row throws.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenravan.im.android.core.db.entity.SessionMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * SessionMemberDao over the session_member table, in the form Room generates for the queries
 * declared on the interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionMemberDao_Impl implements SessionMemberDao {
  // This is the shared tail of both INSERT statements. Placeholders are 1-based and follow this
  // exact column order, so adding a column means changing this string and bindMember together.
  private static final String INSERT_COLUMNS = " INTO `session_member` (`session_id`,`user_id`,`role`,`status`,`mute`,`note_name`,`note_avatar`,`ext_data`,`c_time`,`m_time`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE: a row that conflicts with an existing key is skipped without error, and
  // the stored row stays as it was.
  private final EntityInsertionAdapter<SessionMember> __insertionAdapterOfSessionMember;

  // Uses INSERT OR REPLACE: an existing row that conflicts is deleted, and the new row is written
  // in its place.
  private final EntityInsertionAdapter<SessionMember> __insertionAdapterOfSessionMember_1;

  public SessionMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionMember = new EntityInsertionAdapter<SessionMember>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE" + INSERT_COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SessionMember entity) {
        bindMember(statement, entity);
      }
    };
    this.__insertionAdapterOfSessionMember_1 = new EntityInsertionAdapter<SessionMember>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE" + INSERT_COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SessionMember entity) {
        bindMember(statement, entity);
      }
    };
  }

  // Binds all eleven columns in INSERT_COLUMNS order. The int fields role, status, mute and
  // deleted go through bindLong and are widened to long.
  private static void bindMember(SupportSQLiteStatement statement, SessionMember entity) {
    statement.bindLong(1, entity.getSessionId());
    statement.bindLong(2, entity.getUserId());
    statement.bindLong(3, entity.getRole());
    statement.bindLong(4, entity.getStatus());
    statement.bindLong(5, entity.getMute());
    bindText(statement, 6, entity.getNoteName());
    bindText(statement, 7, entity.getNoteAvatar());
    bindText(statement, 8, entity.getExtData());
    statement.bindLong(9, entity.getCTime());
    statement.bindLong(10, entity.getMTime());
    statement.bindLong(11, entity.getDeleted());
  }

  // bindString does not accept null, so the nullable text fields come through here and bind SQL
  // NULL instead.
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Room asks each DAO which type converters it needs; this one needs none, since every column is
  // a plain number or text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrIgnore(final List<SessionMember> sessionMembers) {
    // assertNotSuspendingTransaction throws if a coroutine transaction is open on this thread. The
    // begin, setTransactionSuccessful and end steps commit the whole list at once, or roll all of
    // it back if any insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionMember.insert(sessionMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final List<SessionMember> sessionMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionMember_1.insert(sessionMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionMember> findBySessionIdSortByRole(final long sId, final int offset, final int limit) {
    // Rows are sorted by role descending, then by earliest c_time. SQLite reads LIMIT a, b as
    // offset a then count b, so offset binds first here. With offset 20 and limit 10, it returns
    // rows 21 to 30 of the sorted result.
    final String _sql = "SELECT * FROM session_member WHERE session_id = ? ORDER BY role DESC, c_time ASC LIMIT ? , ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, sId);
    _statement.bindLong(2, offset);
    _statement.bindLong(3, limit);
    return queryList(_statement);
  }

  @Override
  public List<SessionMember> findBySessionId(final long sId) {
    // Returns every row for the session, including rows whose deleted flag is set, unlike
    // findSessionMemberCount.
    final String _sql = "SELECT * FROM session_member WHERE session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, sId);
    return queryList(_statement);
  }

  @Override
  public List<SessionMember> findBySessionId(final long sId, final int offset, final int limit) {
    // The LIMIT ? OFFSET ? form takes the count first, so limit binds at index 2 and offset at 3,
    // the reverse of findBySessionIdSortByRole.
    final String _sql = "SELECT * FROM session_member WHERE session_id = ? LIMIT ? OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, sId);
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    return queryList(_statement);
  }

  @Override
  public int findSessionMemberCount(final long sId) {
    // Counts only rows with deleted = 0, so the result can be smaller than the list that
    // findBySessionId returns for the same session.
    final String _sql = "SELECT count(*) FROM session_member WHERE session_id = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, sId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBySIdAndUIds(final long sId, final Set<Long> uIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM session_member WHERE session_id =? AND user_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, uIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindLong(1, sId);
    int _argIndex = 2;
    for (Long _item : uIds) {
      // A null element binds as SQL NULL, which never equals a user_id, so it matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SessionMember findSessionMember(final long sId, final long uId) {
    // IN(?) with a single placeholder acts as session_id = ?. When several rows match, the first
    // row the cursor returns is taken, and an empty result gives null.
    final String _sql = "select * FROM session_member WHERE session_id IN(?) AND user_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, sId);
    _statement.bindLong(2, uId);
    final List<SessionMember> _list = queryList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<SessionMember> findSessionMembers(final long sId, final Set<Long> uId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * FROM session_member WHERE session_id IN(?) AND user_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, uId.size());
    _stringBuilder.append(")");
    // The argument count is one for the session id plus one per user id, and binding starts at
    // index 2 so the user ids follow the session id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + uId.size());
    _statement.bindLong(1, sId);
    int _argIndex = 2;
    for (Long _item : uId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return queryList(_statement);
  }

  private List<SessionMember> queryList(final RoomSQLiteQuery _statement) {
    // Column indexes are looked up by name once, before the loop, so SELECT * may return the
    // columns in any order, and getColumnIndexOrThrow fails at once if a column is missing. The
    // finally block closes the cursor and releases the pooled query on every path, so callers must
    // not use their statement afterwards.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
      final int _cursorIndexOfNoteAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "note_avatar");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<SessionMember> _result = new ArrayList<SessionMember>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor arguments follow the same column order as bindMember, and the three nullable
        // text columns turn SQL NULL back into null.
        _result.add(new SessionMember(
            _cursor.getLong(_cursorIndexOfSessionId),
            _cursor.getLong(_cursorIndexOfUserId),
            _cursor.getInt(_cursorIndexOfRole),
            _cursor.getInt(_cursorIndexOfStatus),
            _cursor.getInt(_cursorIndexOfMute),
            _cursor.isNull(_cursorIndexOfNoteName) ? null : _cursor.getString(_cursorIndexOfNoteName),
            _cursor.isNull(_cursorIndexOfNoteAvatar) ? null : _cursor.getString(_cursorIndexOfNoteAvatar),
            _cursor.isNull(_cursorIndexOfExtData) ? null : _cursor.getString(_cursorIndexOfExtData),
            _cursor.getLong(_cursorIndexOfCTime),
            _cursor.getLong(_cursorIndexOfMTime),
            _cursor.getInt(_cursorIndexOfDeleted)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
