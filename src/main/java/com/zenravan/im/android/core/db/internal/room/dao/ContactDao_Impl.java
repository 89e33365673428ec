/*
 * Implements ContactDao over the contact table of a RoomDatabase. Writes go through one of two
 * insertion adapters built in the constructor: one issues INSERT OR REPLACE and the other INSERT
 * OR IGNORE, and each call wraps its whole list in one transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind arguments, run it through FtsTriggersKt.runQuery, find column indices by
 * name and map each row into a Contact. Along the way, SQL NULL becomes Java null for the nullable
 * columns. Every method first asserts it is not inside a suspending transaction, and every read
 * closes its cursor and releases its query in a finally block.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import app.db.fts.FtsTriggersKt;
import androidx.room.util.StringUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zenravan.im.android.core.db.entity.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one RoomDatabase and two adapters that share the same column list and bind order but
 * differ in their conflict clause.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  // Supplies the transactions and the statements the adapters compile, and it is the database
  // every query here is run against.
  private final RoomDatabase __db;

  // The REPLACE adapter; only insertOrReplace uses it.
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  // The IGNORE adapter; only insertOrIgnore uses it.
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact_1;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both adapters are created once per DAO instance and reused for every batch, so each insert
    // call only binds and executes.
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, SQLite's REPLACE deletes the stored row and inserts the new
        // one, so every column, c_time included, takes the incoming value.
        return "INSERT OR REPLACE INTO `contact` (`id`,`session_id`,`note_name`,`relation`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, Contact entity) {
        // Bind indices are 1-based and follow the column list in createQuery: 1 id, 2 session_id,
        // 3 note_name, 4 relation, 5 ext_data, 6 c_time, 7 m_time. Changing one without the other
        // writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // sessionId, noteName and extData may be null and are bound as SQL NULL. The remaining
        // fields are bound with no null check.
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSessionId());
        }
        if (entity.getNoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNoteName());
        }
        statement.bindLong(4, entity.getRelation());
        if (entity.getExtData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExtData());
        }
        statement.bindLong(6, entity.getCTime());
        statement.bindLong(7, entity.getMTime());
      }
    };
    this.__insertionAdapterOfContact_1 = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, IGNORE skips the incoming row and keeps the stored one, so
        // existing contacts stay unchanged while new ones are added.
        return "INSERT OR IGNORE INTO `contact` (`id`,`session_id`,`note_name`,`relation`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, Contact entity) {
        // Binds the same seven columns in the same order as the REPLACE adapter; the two bind
        // methods must stay in step with each other and with their column lists.
        statement.bindLong(1, entity.getId());
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSessionId());
        }
        if (entity.getNoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNoteName());
        }
        statement.bindLong(4, entity.getRelation());
        if (entity.getExtData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExtData());
        }
        statement.bindLong(6, entity.getCTime());
        statement.bindLong(7, entity.getMTime());
      }
    };
  }

  // No column needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrReplace(List<Contact> contacts) {
    // Room's check that this blocking call is not made from inside a suspending transaction. The
    // batch then runs in one transaction: setTransactionSuccessful is reached only if every row
    // went in, otherwise endTransaction in the finally block rolls all of them back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the adapter's statement once per element, in list order. An empty list
      // writes nothing but still opens and commits a transaction.
      __insertionAdapterOfContact.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrIgnore(List<Contact> contacts) {
    // Same all-or-nothing batch as insertOrReplace, but conflicting rows are skipped instead of
    // replacing stored ones. A skipped row is not an error, so the batch still commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact_1.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Contact findByUserId(long userId) {
    // Matches userId against the id column of contact.
    final String _sql = "select * from contact where id= ?";
    // argument count first, then the SQL text
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, so userId fills the single placeholder.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // From here on, both the cursor and the pooled query must be freed, which the finally block
    // does on success and on exception.
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      // Column indices are looked up by name once, before reading, so the mapping does not depend
      // on the column order of select *. A missing column throws rather than reading the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final Contact _result;
      // Only the first row is read. When the query returns no row the method returns null, so
      // callers must handle a missing contact.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // session_id, note_name and ext_data are checked with isNull and can become Java null. id,
        // relation, c_time and m_time are read directly.
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        final int _tmpRelation;
        _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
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
        // Arguments are passed positionally in the same order the insert statements bind them, so
        // a new or moved Contact field must be changed in all three places.
        _result = new Contact(_tmpId,_tmpSessionId,_tmpNoteName,_tmpRelation,_tmpExtData,_tmpCTime,_tmpMTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then release hands the RoomSQLiteQuery back to Room's shared
      // pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Contact> findByUserIds(List<Long> userIds) {
    // The IN list is built at run time because its length follows the input. For userIds [5, 9]
    // the SQL becomes select * from contact where id in (?,?), with 5 bound at 1 and 9 at 2.
    StringBuilder _stringBuilder = new StringBuilder("select * from contact where id in (");
    final int _inputSize = userIds.size();
    // one "?" placeholder per id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to the number of ids, so every placeholder has a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Long _item : userIds) {
      // A null element is bound as SQL NULL. Since id IN (NULL) is never true, it matches no row.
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
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      // Rows come back in the order SQLite returns them, not the input order. An id given twice
      // still yields its row once, and ids with no contact are simply absent.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        final int _tmpRelation;
        _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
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
        _item_1 = new Contact(_tmpId,_tmpSessionId,_tmpNoteName,_tmpRelation,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Contact> findAll() {
    // Reads every contact row with no filter or ordering; an empty table gives an empty list, not
    // null.
    final String _sql = "select * from contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        final int _tmpRelation;
        _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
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
        _item = new Contact(_tmpId,_tmpSessionId,_tmpNoteName,_tmpRelation,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Contact> findByRelation(int relation) {
    // Keeps rows whose relation shares at least one set bit with the argument. With relation 6
    // (binary 110), a stored 4 matches since 4 & 6 = 4, while a stored 1 does not since 1 & 6 = 0.
    // Passing 0 matches nothing.
    final String _sql = "select * from contact where (relation & ? ) != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding, so a negative mask sets the high bits too: -1
    // matches every row whose relation is nonzero.
    _statement.bindLong(_argIndex, relation);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      // The list is presized to the cursor's row count and filled in cursor order.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        }
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        final int _tmpRelation;
        _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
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
        _item = new Contact(_tmpId,_tmpSessionId,_tmpNoteName,_tmpRelation,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
