/*
 * Implements GroupDao over the group_ table of a RoomDatabase. Two insertion adapters made in the
 * constructor bind the thirteen group columns in one fixed order: one uses INSERT OR REPLACE, the
 * other INSERT OR IGNORE, and each batch insert runs in one transaction. deleteByIds builds a
 * DELETE with one placeholder per id, compiles it on the database and runs it in a transaction.
 * findAll and findById run pooled RoomSQLiteQuery objects through FtsTriggersKt.runQuery and map
 * the rows into Group objects. Every method first asserts it is not inside a suspending
 * transaction, and each read frees its cursor and query in a finally block.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import app.db.fts.FtsTriggersKt;
import androidx.room.util.StringUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zenravan.im.android.core.db.entity.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one RoomDatabase and two adapters that share one column list and bind order but differ in
 * their conflict clause.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  private final RoomDatabase __db;

  // The REPLACE adapter; only insertOrReplace uses it.
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  // The IGNORE adapter; only insertOrIgnore uses it.
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup_1;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, REPLACE deletes the stored row and inserts the new one, so
        // every column, c_time included, takes the incoming value.
        return "INSERT OR REPLACE INTO `group_` (`id`,`display_id`,`name`,`session_id`,`owner_id`,`avatar`,`announce`,`qrcode`,`enter_flag`,`member_count`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, Group entity) {
        // Bind indices are 1-based and follow the column list: 1 id, 2 display_id, 3 name, 4
        // session_id, 5 owner_id, 6 avatar, 7 announce, 8 qrcode, 9 enter_flag, 10 member_count,
        // 11 ext_data, 12 c_time, 13 m_time. A column added or moved in the SQL needs the matching
        // index change here.
        statement.bindLong(1, entity.getId());
        // displayId, name, avatar, announce, qrcode and extData may be null and go in as SQL NULL.
        // sessionId, ownerId, enterFlag, memberCount and the two times are bound with no null
        // check, unlike Contact's session_id.
        if (entity.getDisplayId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getSessionId());
        statement.bindLong(5, entity.getOwnerId());
        if (entity.getAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatar());
        }
        if (entity.getAnnounce() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAnnounce());
        }
        if (entity.getQrcode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getQrcode());
        }
        statement.bindLong(9, entity.getEnterFlag());
        statement.bindLong(10, entity.getMemberCount());
        if (entity.getExtData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getExtData());
        }
        statement.bindLong(12, entity.getCTime());
        statement.bindLong(13, entity.getMTime());
      }
    };
    this.__insertionAdapterOfGroup_1 = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, IGNORE skips the incoming row and keeps the stored group
        // unchanged. Rows that do not conflict are still inserted.
        return "INSERT OR IGNORE INTO `group_` (`id`,`display_id`,`name`,`session_id`,`owner_id`,`avatar`,`announce`,`qrcode`,`enter_flag`,`member_count`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, Group entity) {
        // Binds the same thirteen columns in the same order as the REPLACE adapter; the two bind
        // methods must stay in step with each other and with their column lists.
        statement.bindLong(1, entity.getId());
        if (entity.getDisplayId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getSessionId());
        statement.bindLong(5, entity.getOwnerId());
        if (entity.getAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatar());
        }
        if (entity.getAnnounce() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAnnounce());
        }
        if (entity.getQrcode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getQrcode());
        }
        statement.bindLong(9, entity.getEnterFlag());
        statement.bindLong(10, entity.getMemberCount());
        if (entity.getExtData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getExtData());
        }
        statement.bindLong(12, entity.getCTime());
        statement.bindLong(13, entity.getMTime());
      }
    };
  }

  // No column needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByIds(Set<Long> groupIds) {
    // For groupIds {3, 8} the statement becomes delete from group_ where id in (?,?), with the ids
    // bound at 1 and 2 in the set's iteration order. That order does not affect which rows are
    // removed.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from group_ where id in (");
    final int _inputSize = groupIds.size();
    // one "?" placeholder per id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database rather than taken from the query pool, and built anew on
    // each call because the placeholder count follows the set size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : groupIds) {
      // A null element is bound as SQL NULL, which no id equals, so it removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction, so if it throws, endTransaction rolls it back. Ids
    // with no stored group are simply not matched and raise no error.
    __db.beginTransaction();
    try {
      // runs the compiled delete statement
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(List<Group> list) {
    // Room's check against blocking calls inside a suspending transaction, followed by an
    // all-or-nothing batch: any failure before setTransactionSuccessful makes endTransaction roll
    // back every row of the list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the REPLACE statement once per element, in list order. An empty list
      // writes nothing but still commits an empty transaction.
      __insertionAdapterOfGroup.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(List<Group> list) {
    // Same transactional batch as insertOrReplace, but rows that conflict are skipped rather than
    // replacing stored groups, and skipping does not fail the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Group> findAll() {
    // Reads every group row with no filter or ordering; an empty table yields an empty list, not
    // null.
    final String _sql = "select * from group_ ";
    // argument count first, then the SQL text
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // From here the cursor and the pooled query must both be freed, which the finally block does
    // even if mapping throws.
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      // Indices are looked up by name once, so the mapping does not rely on the column order of
      // select *. A missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAnnounce = CursorUtil.getColumnIndexOrThrow(_cursor, "announce");
      final int _cursorIndexOfQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrcode");
      final int _cursorIndexOfEnterFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "enter_flag");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      // Presized to the cursor's row count and filled in cursor order.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Group _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDisplayId;
        if (_cursor.isNull(_cursorIndexOfDisplayId)) {
          _tmpDisplayId = null;
        } else {
          _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // session_id, owner_id, enter_flag and member_count are read as primitives with no isNull
        // check, unlike the string columns.
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpAnnounce;
        if (_cursor.isNull(_cursorIndexOfAnnounce)) {
          _tmpAnnounce = null;
        } else {
          _tmpAnnounce = _cursor.getString(_cursorIndexOfAnnounce);
        }
        final String _tmpQrcode;
        if (_cursor.isNull(_cursorIndexOfQrcode)) {
          _tmpQrcode = null;
        } else {
          _tmpQrcode = _cursor.getString(_cursorIndexOfQrcode);
        }
        final int _tmpEnterFlag;
        _tmpEnterFlag = _cursor.getInt(_cursorIndexOfEnterFlag);
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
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
        // Arguments are passed positionally in the same order the adapters bind them, so a new or
        // moved Group field must change in the constructor call, both bind methods and both column
        // lists.
        _item = new Group(_tmpId,_tmpDisplayId,_tmpName,_tmpSessionId,_tmpOwnerId,_tmpAvatar,_tmpAnnounce,_tmpQrcode,_tmpEnterFlag,_tmpMemberCount,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before release returns the RoomSQLiteQuery to Room's shared pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Group findById(long id) {
    // Selects the group whose id equals the argument; the trailing space in the SQL has no effect.
    final String _sql = "select * from group_ where id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions start at 1, so id fills the only placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAnnounce = CursorUtil.getColumnIndexOrThrow(_cursor, "announce");
      final int _cursorIndexOfQrcode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrcode");
      final int _cursorIndexOfEnterFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "enter_flag");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final Group _result;
      // Only the first row is mapped, and the method returns null when no group has this id, so
      // callers must check for null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDisplayId;
        if (_cursor.isNull(_cursorIndexOfDisplayId)) {
          _tmpDisplayId = null;
        } else {
          _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpAnnounce;
        if (_cursor.isNull(_cursorIndexOfAnnounce)) {
          _tmpAnnounce = null;
        } else {
          _tmpAnnounce = _cursor.getString(_cursorIndexOfAnnounce);
        }
        final String _tmpQrcode;
        if (_cursor.isNull(_cursorIndexOfQrcode)) {
          _tmpQrcode = null;
        } else {
          _tmpQrcode = _cursor.getString(_cursorIndexOfQrcode);
        }
        final int _tmpEnterFlag;
        _tmpEnterFlag = _cursor.getInt(_cursorIndexOfEnterFlag);
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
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
        // Same positional field order as findAll and the insert binds; the two read paths must be
        // changed together.
        _result = new Group(_tmpId,_tmpDisplayId,_tmpName,_tmpSessionId,_tmpOwnerId,_tmpAvatar,_tmpAnnounce,_tmpQrcode,_tmpEnterFlag,_tmpMemberCount,_tmpExtData,_tmpCTime,_tmpMTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the found and not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }
}
