/*
 * Reads and writes rows of the SQLite table message through Room, turning each row into a Message
 * built from its fifteen columns and turning each Message back into bound column values. Batch
 * inserts, updates and deletes of whole Message objects go through four entity adapters built once
 * in the constructor. Writes of fixed shape reuse nine shared prepared statements, acquired and
 * released around each call. Methods taking lists or arrays build their SQL per call, with one
 * placeholder per element. Every write runs inside a transaction on __db that commits only if no
 * exception escapes, and every read goes through FtsTriggersKt.runQuery and copies what it needs
 * from the cursor before closing it.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import app.db.fts.FtsTriggersKt;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zenravan.im.android.core.db.entity.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements MessageDao with blocking calls: nothing here switches threads, so each method runs on
 * the caller's thread and holds it until SQLite finishes. The opr_status column is handled
 * throughout as a bit set, tested with & in reads and extended with | in writes, and no method
 * here ever clears a bit.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * The one database that every adapter and statement below is bound to. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write, so a batch either lands
   * whole or rolls back whole.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE and is used only by insertOrReplace, so a stored row that
   * clashes on a uniqueness constraint is replaced by the incoming Message.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * Writes with INSERT OR IGNORE and is used only by insertOrIgnore, so a clashing stored row
   * keeps its values and the incoming Message is dropped without an error.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage_1;

  /**
   * Deletes by the id, from_u_id and session_id trio of each Message and is used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  /**
   * Rewrites all fifteen columns of the row found by the same id, from_u_id and session_id trio
   * and is used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  /**
   * Room's SharedSQLiteStatement compiles its SQL once and hands that same statement back from
   * acquire while no other caller holds it, creating a fresh one otherwise. Every method that
   * acquires one releases it in a finally block, so the cached statement becomes available again
   * even when the write throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCTimeExclude;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCTimeInclude;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionIdAndTimeRange;

  /**
   * Each of these nine statements has a fixed number of placeholders, so the methods using them
   * bind by constant positions instead of counting list elements.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSendStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusBySessionId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllMsgRead;

  private final SharedSQLiteStatement __preparedStmtOfResetSendingMsg;

  /**
   * Builds the four entity adapters and nine shared statements up front. No SQL is compiled here:
   * each createQuery is called only when its statement is first acquired, so a typo in one query
   * surfaces on the first call of the method that uses it, not at construction.
   */
  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list and the fifteen placeholders follow the same order as the bind positions
        // below. Adding a column means changing the list, the placeholder count and every bind
        // index together, in both insertion adapters and in the update adapter.
        return "INSERT OR REPLACE INTO `message` (`id`,`session_id`,`from_u_id`,`msg_id`,`type`,`content`,`data`,`send_status`,`opr_status`,`r_users`,`r_msg_id`,`at_users`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        // Positions 1 to 5 take primitive values straight from the entity, so id, session_id,
        // from_u_id, msg_id and type are never bound as NULL from here.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSessionId());
        statement.bindLong(3, entity.getFromUId());
        statement.bindLong(4, entity.getMsgId());
        statement.bindLong(5, entity.getType());
        // Nullable String columns get bindNull instead of bindString, because the Android binding
        // rejects a null String with an exception rather than storing NULL.
        if (entity.getContent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContent());
        }
        if (entity.getData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getData());
        }
        statement.bindLong(8, entity.getSendStatus());
        statement.bindLong(9, entity.getOprStatus());
        if (entity.getRUsers() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRUsers());
        }
        // r_msg_id is the only nullable numeric column. getRMsgId is tested for null before it is
        // unboxed into bindLong, which would otherwise throw a NullPointerException.
        if (entity.getRMsgId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getRMsgId());
        }
        if (entity.getAtUsers() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAtUsers());
        }
        if (entity.getExtData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtData());
        }
        // c_time and m_time are stored exactly as given; the range, ordering and limit queries
        // below compare against these stored values, so a zero here sorts before every positive
        // time.
        statement.bindLong(14, entity.getCTime());
        statement.bindLong(15, entity.getMTime());
      }
    };
    this.__insertionAdapterOfMessage_1 = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same columns and bind order as the replace adapter; only the conflict clause differs, so
        // the two bind methods have to be changed in step.
        return "INSERT OR IGNORE INTO `message` (`id`,`session_id`,`from_u_id`,`msg_id`,`type`,`content`,`data`,`send_status`,`opr_status`,`r_users`,`r_msg_id`,`at_users`,`ext_data`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSessionId());
        statement.bindLong(3, entity.getFromUId());
        statement.bindLong(4, entity.getMsgId());
        statement.bindLong(5, entity.getType());
        if (entity.getContent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContent());
        }
        if (entity.getData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getData());
        }
        statement.bindLong(8, entity.getSendStatus());
        statement.bindLong(9, entity.getOprStatus());
        if (entity.getRUsers() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRUsers());
        }
        if (entity.getRMsgId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getRMsgId());
        }
        if (entity.getAtUsers() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAtUsers());
        }
        if (entity.getExtData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtData());
        }
        statement.bindLong(14, entity.getCTime());
        statement.bindLong(15, entity.getMTime());
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on three columns, not on id alone, so a Message is removed only when its id,
        // from_u_id and session_id all equal the stored row's values.
        return "DELETE FROM `message` WHERE `id` = ? AND `from_u_id` = ? AND `session_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        // Bind order follows the WHERE clause (id, from_u_id, session_id), which is not the column
        // order the insertion adapters use for the same fields.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFromUId());
        statement.bindLong(3, entity.getSessionId());
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw. Because update runs inside a
        // transaction, that exception skips setTransactionSuccessful and the whole batch rolls
        // back, including elements already updated.
        return "UPDATE OR ABORT `message` SET `id` = ?,`session_id` = ?,`from_u_id` = ?,`msg_id` = ?,`type` = ?,`content` = ?,`data` = ?,`send_status` = ?,`opr_status` = ?,`r_users` = ?,`r_msg_id` = ?,`at_users` = ?,`ext_data` = ?,`c_time` = ?,`m_time` = ? WHERE `id` = ? AND `from_u_id` = ? AND `session_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        // Positions 1 to 15 are the SET values in table column order, mirroring the insertion
        // adapters.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSessionId());
        statement.bindLong(3, entity.getFromUId());
        statement.bindLong(4, entity.getMsgId());
        statement.bindLong(5, entity.getType());
        if (entity.getContent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContent());
        }
        if (entity.getData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getData());
        }
        statement.bindLong(8, entity.getSendStatus());
        statement.bindLong(9, entity.getOprStatus());
        if (entity.getRUsers() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRUsers());
        }
        if (entity.getRMsgId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getRMsgId());
        }
        if (entity.getAtUsers() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAtUsers());
        }
        if (entity.getExtData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtData());
        }
        statement.bindLong(14, entity.getCTime());
        statement.bindLong(15, entity.getMTime());
        // Positions 16 to 18 re-bind the key from the same entity for the WHERE clause, so the
        // located row is the one whose key equals the entity's, and setting id, session_id and
        // from_u_id leaves that key unchanged. A Message with no stored row updates nothing and
        // raises no error.
        statement.bindLong(16, entity.getId());
        statement.bindLong(17, entity.getFromUId());
        statement.bindLong(18, entity.getSessionId());
      }
    };
    this.__preparedStmtOfDeleteByCTimeExclude = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Strict bounds after the session test: with cTimeFrom 100 and cTimeTo 200, rows at c_time
        // 101 to 199 are deleted, while rows at exactly 100 or 200 stay.
        final String _query = "delete from message where session_id= ? and c_time > ? and c_time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCTimeInclude = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Inclusive bounds: with cTimeFrom 100 and cTimeTo 200, rows at c_time 100 through 200 are
        // deleted. A range whose from is greater than its to matches nothing.
        final String _query = "delete from message where session_id= ? and c_time >= ? and c_time <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from message where session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySessionIdAndTimeRange = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same condition as the inclusive statement above, differing only in spacing, so the two
        // methods using them delete the same rows for the same arguments.
        final String _query = "delete from message where session_id = ? and c_time >= ? and c_time <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSendStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders run send_status, id, session_id, from_u_id, and updateSendStatus binds in
        // that order whatever its own parameter order is.
        final String _query = "update message set send_status = ? where id = ? and session_id = ? and from_u_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders run data, session_id, id, from_u_id; updateMsgData binds its parameters to
        // this order, not to the order of its signature.
        final String _query = "update message set data = ? where session_id = ? and id = ? and from_u_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bitwise OR adds the given bits to the row without clearing any others, and repeating it
        // changes nothing: opr_status 3 with a mask of 4 becomes 7, and a second call leaves 7.
        final String _query = "update message set opr_status = opr_status | ? where session_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllMsgRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so the OR reaches every row of the table, in every session.
        final String _query = "update message set opr_status = opr_status | ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetSendingMsg = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets send_status to the first bound value on every row whose send_status is below the
        // second bound value; rows already at or above that threshold are untouched.
        final String _query = "update message set send_status = ? where send_status < ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a long, int, Long or String that Room binds
   * and reads without a type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes each Message by its key trio inside one transaction, so if any delete throws, none of
   * the list's deletes are kept. An empty list opens and commits a transaction that changes
   * nothing.
   */
  @Override
  public void delete(@NonNull final List<Message> arg0) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the shared delete statement once per element and returns the total
      // number of affected rows, which this method discards, so callers cannot tell how many
      // Messages matched.
      __deletionAdapterOfMessage.handleMultiple(arg0);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path: after setTransactionSuccessful it commits, and after an exception it
      // rolls back before the exception continues to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Removes rows of one session whose c_time lies strictly between the two bounds. The first
   * parameter, though named id, is bound to session_id.
   */
  @Override
  public void deleteByCTimeExclude(final long id, final long cTimeFrom, final long cTimeTo) {
    // Checked before the statement is acquired, so a call from inside a suspending transaction
    // fails before any statement is taken from the shared slot.
    this.__db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it;
    // the binds below overwrite any values left from its previous use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCTimeExclude.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cTimeFrom);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, cTimeTo);
    // The transaction starts only after all binds, so a failing bind leaves no transaction open.
    // The row count from executeUpdateDelete is not used.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the shared statement is not handed to another
      // caller while this transaction is still open.
      __preparedStmtOfDeleteByCTimeExclude.release(_stmt);
    }
  }

  /**
   * Inclusive counterpart of deleteByCTimeExclude with the same three positions; the first
   * parameter is again bound to session_id, and both bounds are kept in the deleted set.
   */
  @Override
  public void deleteByCTimeInclude(final long id, final long cTimeFrom, final long cTimeTo) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCTimeInclude.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cTimeFrom);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, cTimeTo);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCTimeInclude.release(_stmt);
    }
  }

  /**
   * Removes every row of one session whatever its type, send_status or opr_status; the single
   * parameter named id is bound to session_id.
   */
  @Override
  public void deleteBySessionId(final long id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySessionId.release(_stmt);
    }
  }

  /**
   * Removes rows of one session whose msg_id appears in msgIds, matching on msg_id rather than on
   * the id column used by the entity delete. The SQL is built per call because its placeholder
   * count depends on the list size.
   */
  @Override
  public void deleteBySessionIdAndMessageIds(final long sessionId, @NonNull final List<Long> msgIds) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from message where session_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and msg_id in (");
    final int _inputSize = msgIds.size();
    // Appends one question mark per element, comma separated: three ids give three placeholders.
    // An empty list leaves an empty IN list, which SQLite accepts and which matches no row, so
    // nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on __db rather than taken from a shared statement, since each list size
    // yields different SQL; this statement serves this one call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    // Element k of msgIds, counting from 0, goes to position k + 2, after the session id at
    // position 1. A null element binds NULL, which no msg_id equals, so it removes nothing.
    for (Long _item : msgIds) {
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

  /**
   * Deletes a session's rows with c_time from cTimeFrom to cTimeTo, both ends included; given the
   * same three values it deletes the same rows as deleteByCTimeInclude.
   */
  @Override
  public void deleteBySessionIdAndTimeRange(final long sessionId, final long cTimeFrom,
      final long cTimeTo) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionIdAndTimeRange.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cTimeFrom);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, cTimeTo);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySessionIdAndTimeRange.release(_stmt);
    }
  }

  /**
   * Removes all rows of every listed session in one statement. Positions 1 to n hold the ids in
   * list order, and an empty list deletes nothing.
   */
  @Override
  public void deleteBySessionIds(@NonNull final List<Long> id) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // Unlike deleteBySessionIdAndMessageIds, the list is the only input, so the placeholders start
    // at position 1.
    _stringBuilder.append("delete from message where session_id in (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : id) {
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

  /**
   * Returns rows of one session whose r_msg_id is in mIds, newest c_time first. Rows with a NULL
   * r_msg_id never match the IN list, and type is not filtered here, unlike findByReferMsgIds.
   */
  @Override
  @NonNull
  public List<Message> findAllByReferMsgIds(@NonNull final List<Long> mIds, final long sessionId) {
    // The list placeholders come first in this SQL text, so the session id is bound after all of
    // them.
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where r_msg_id in (");
    final int _inputSize = mIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and session_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" order by c_time desc");
    final String _sql = _stringBuilder.toString();
    // One slot per list element plus one for session_id: two mIds give 3 arguments, with
    // session_id at position 3. RoomSQLiteQuery.acquire takes a pooled query object with room for
    // that many arguments, which the finally block returns to the pool.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : mIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Recomputes the session slot from the list size instead of reusing the loop counter: with
    // five mIds it is 6, the last placeholder in the SQL.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    // The query is fully bound before it reaches FtsTriggersKt.runQuery against __db; the returned
    // Cursor belongs to this method and is closed in finally.
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the select * result lacks any of the fifteen names, so a renamed column fails here
      // instead of producing wrongly filled Messages.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      // getCount is read before iterating, so the list is sized to the result and does not grow
      // while rows are added.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        // r_msg_id needs the isNull test because getLong returns a primitive; without it a stored
        // NULL would come back as a number instead of a null Long.
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Values are passed to the Message constructor in table column order, the same order the
        // insertion adapters bind, and this call relies on the constructor taking them in that
        // order.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to Room's pool, and both steps run
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows with type >= 0 that carry at least one bit of msgOperationMask and none of
   * readMsgFlag's bits, across every session, oldest c_time first.
   */
  @Override
  @NonNull
  public List<Message> findAllServerUnreadMessages(final int msgOperationMask,
      final int readMsgFlag) {
    // In SQLite & binds tighter than = and !=, so each test reads as (opr_status & value) compared
    // with 0. With mask 2 and flag 4, opr_status 6 passes the first test (6 & 2 = 2) but fails the
    // second (6 & 4 = 4), while opr_status 2 passes both.
    final String _sql = "select * from message where type >= 0 and opr_status & ? != 0 and opr_status & ? = 0 order by c_time asc ";
    // Two fixed placeholders, so the argument count is the literal 2 and no list sizing is
    // involved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgOperationMask);
    _argIndex = 2;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      // An empty result still yields a new empty list, never null, matching the NonNull return
      // annotation.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows from every session with type >= 0 and none of readMsgFlag's bits in opr_status, oldest
   * first: opr_status 3 with flag 4 qualifies because 3 & 4 = 0, while opr_status 5 does not
   * because 5 & 4 = 4. A flag of 0 admits every such row, since any value & 0 is 0.
   */
  @Override
  @NonNull
  public List<Message> findAllUnreadMessages(final int readMsgFlag) {
    final String _sql = "select * from message where type >= 0 and opr_status & ? = 0 order by c_time asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // moveToNext starts before the first row; on an empty result the loop body never runs and
      // the empty list is returned.
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Each row becomes its own Message holding plain values, so the list keeps no link to the
        // cursor and stays usable after the cursor is closed.
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-session form of findAllUnreadMessages with the same flag test and ordering; session_id
   * is bound at position 1 because it comes first in the WHERE clause.
   */
  @Override
  @NonNull
  public List<Message> findAllUnreadMessagesBySessionId(final long sessionId,
      final int readMsgFlag) {
    // type >= 0 keeps rows of type 0 and above; rows with negative type never appear in this or
    // the other unread queries.
    final String _sql = "select * from message where session_id = ? and type >= 0 and opr_status & ? = 0 order by c_time asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unread rows across several sessions: session ids fill positions 1 to n and readMsgFlag goes to
   * n + 1. Unlike the single-session form, the SQL has no order by, so rows come back in whatever
   * order SQLite produces.
   */
  @Override
  @NonNull
  public List<Message> findAllUnreadMessagesBySessionIds(@NonNull final List<Long> sessionIds,
      final int readMsgFlag) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where session_id in (");
    final int _inputSize = sessionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and type >= 0");
    _stringBuilder.append(" and opr_status & ");
    _stringBuilder.append("?");
    // The trailing text closes the bit test with = 0, and nothing is appended after it, so no
    // ordering clause applies.
    _stringBuilder.append(" = 0 ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : sessionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // With three session ids the flag lands at position 4, the only placeholder after the list.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Rows are added in cursor order, which for this query the SQL does not fix.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by the same id, from_u_id and session_id trio the entity adapters use, and
   * returns null when none matches.
   */
  @Override
  public Message findById(final long id, final long fromUId, final long sessionId) {
    // All three key columns are required; passing only the right id with a different session_id or
    // from_u_id finds nothing.
    final String _sql = "select * from message where id = ? and from_u_id = ? and session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromUId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final Message _result;
      // moveToFirst is false on an empty result, which leads to the null return; if several rows
      // matched, only the first would be read.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Built only on the row-found path; _result is final and each branch assigns it exactly
        // once.
        _result = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by msg_id within a session and returns null if none exists. msg_id is a different
   * column from the id used by findById, and if more than one row matches, the SQL sets no order,
   * so which one is returned is left to SQLite.
   */
  @Override
  public Message findByMsgId(final long id, final long sessionId) {
    final String _sql = "select * from message where msg_id = ? and session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final Message _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _result = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows of one session whose msg_id is in mIds, newest c_time first. An msg_id with no row
   * contributes nothing, so the result can be shorter than mIds and is not in mIds order.
   */
  @Override
  @NonNull
  public List<Message> findByMsgIds(@NonNull final List<Long> mIds, final long sessionId) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where msg_id in (");
    final int _inputSize = mIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and session_id = ");
    _stringBuilder.append("?");
    // Sorting by c_time descending is applied after filtering, so the first element is the newest
    // of the matched rows, not the first id in mIds.
    _stringBuilder.append(" order by c_time desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : mIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The session id follows the list: two mIds put it at position 3.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Rows arrive in descending c_time order as the SQL dictates, so index 0 holds the newest
        // match.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows pointing at one r_msg_id within a session, restricted to type > 0, so type 0 rows are
   * left out here even though the >= 0 queries include them. No order by is given.
   */
  @Override
  @NonNull
  public List<Message> findByReferMsgId(final long mId, final long sessionId) {
    // The strict type > 0 here is the only filter that differs from the type >= 0 used by the
    // unread and paging queries.
    final String _sql = "select * from message where r_msg_id = ? and session_id = ? and type > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * List form of findByReferMsgId with the same type > 0 restriction, ordered newest c_time first;
   * it differs from findAllByReferMsgIds only by that type filter.
   */
  @Override
  @NonNull
  public List<Message> findByReferMsgIds(@NonNull final List<Long> rIds, final long sessionId) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where r_msg_id in (");
    final int _inputSize = rIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and session_id = ");
    _stringBuilder.append("?");
    // The type filter is appended after the session placeholder as plain text, so it adds no
    // argument and the count stays list size plus one.
    _stringBuilder.append(" and type > 0");
    _stringBuilder.append(" order by c_time desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : rIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages back through a session: rows with type >= 0 and c_time between cTimeFrom and cTimeTo
   * inclusive, skipping any msg_id in seqIds, newest first, at most limit rows.
   */
  @Override
  @NonNull
  public List<Message> findByTimeRange(final long sessionId, final long cTimeFrom,
      final long cTimeTo, final int limit, @NonNull final List<Long> seqIds) {
    // The first three placeholders come before the list, so session, from and to take fixed
    // positions 1 to 3 and the seqIds start at 4.
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where session_id = ? and type >= 0 and c_time >= ? and c_time <= ? and msg_id not in (");
    final int _inputSize = seqIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // With an empty seqIds the clause becomes NOT IN an empty list, which SQLite treats as true
    // for every row, so nothing is excluded.
    _stringBuilder.append(")");
    _stringBuilder.append(" order by c_time desc limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Three fixed slots, one per seqId and one for limit: two seqIds give 6 arguments.
    final int _argCount = 3 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, cTimeFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, cTimeTo);
    _argIndex = 4;
    for (Long _item : seqIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // 4 + size points just past the seqIds: with two ids at positions 4 and 5, limit goes to 6.
    _argIndex = 4 + _inputSize;
    // SQLite treats a negative limit as no upper bound, so a limit of -1 returns the whole range.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Because the query sorts descending, the list runs from newest to oldest; a caller
        // wanting chronological order has to reverse it.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the session's row with the largest m_time among type >= 0, or null for a session with
   * no such row. It orders by m_time, not by c_time as the paging queries do.
   */
  @Override
  public Message findLastMessageBySessionId(final long sessionId) {
    // limit 0, 1 is SQLite's offset-then-count form: skip no rows, take one.
    final String _sql = "select * from message where session_id = ? and type >= 0 order by m_time desc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final Message _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _result = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through rows of one type across all sessions, newest c_time first.
   */
  @Override
  @NonNull
  public List<Message> findLatestMessagesByType(final int type, final int limit, final int offset) {
    // In the two-value limit clause the first value is the offset and the second the count, so
    // offset is bound before limit even though the signature lists limit first. With limit 20 and
    // offset 40 the call returns rows 41 to 60 of the sorted result.
    final String _sql = "select * from message where type = ? order by c_time desc limit ?, ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // Position 2 is offset and position 3 is limit; swapping them would turn the page size into a
    // skip count.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows of a session from a point on: type in the given array, c_time at or after
   * timeFrom, msg_id other than mId, oldest first, at most limit rows, so the nearest later rows
   * come first.
   */
  @Override
  @NonNull
  public List<Message> findNewerMessage(final long sessionId, final long mId,
      @NonNull final Integer[] type, final long timeFrom, final int limit) {
    // msg_id != mId keeps the starting row out even when its c_time equals timeFrom, which the
    // inclusive bound would otherwise admit.
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where session_id = ? and msg_id != ? and type in (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and c_time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" order by c_time asc limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Two fixed leading slots, one per type, then timeFrom and limit: three types give 7
    // arguments.
    final int _argCount = 2 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mId);
    _argIndex = 3;
    // Types fill positions 3 onward; a null array element binds NULL, which no type equals. An
    // empty array leaves an empty IN list that matches no row, so the result is empty.
    for (Integer _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // With three types at positions 3, 4 and 5, timeFrom lands at 6 and limit, set just below, at
    // 7.
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, timeFrom);
    _argIndex = 3 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Ascending order means the list runs forward from timeFrom; its last element is the
        // newest row returned.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mirror of findNewerMessage: c_time at or before timeFrom, newest first, so the nearest earlier
   * rows come first and limit keeps those.
   */
  @Override
  @NonNull
  public List<Message> findOlderMessage(final long sessionId, final long mId,
      @NonNull final Integer[] type, final long timeFrom, final int limit) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where session_id = ? and msg_id != ? and type in (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Inclusive bound, so rows sharing timeFrom's c_time are returned too; only the msg_id test
    // keeps mId's own row out.
    _stringBuilder.append(" and c_time <= ");
    _stringBuilder.append("?");
    // Descending order with limit takes the rows closest to timeFrom rather than the oldest in the
    // session.
    _stringBuilder.append(" order by c_time desc limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mId);
    _argIndex = 3;
    for (Integer _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, timeFrom);
    _argIndex = 3 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // With descending order, the first element is the row closest to timeFrom.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the earliest-c_time row in a session with type >= 0 and none of readMsgFlag's bits
   * set, or null when the session has no such row.
   */
  @Override
  public Message findOldestUnreadMessage(final long sessionId, final int readMsgFlag) {
    // Ascending c_time with limit 0, 1 picks the oldest qualifying row; ties on c_time are broken
    // by SQLite, not by this SQL.
    final String _sql = "select * from message where session_id = ? and type >= 0 and opr_status & ? = 0 order by c_time asc limit 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final Message _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _result = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows whose send_status is below msgSendStatus, oldest m_time first, across all sessions and
   * types.
   */
  @Override
  @NonNull
  public List<Message> findSendingMessages(final int msgSendStatus) {
    // Strict comparison: with msgSendStatus 2, rows at 0 and 1 are returned and rows at 2 are not.
    final String _sql = "select * from message where send_status < ? order by m_time asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgSendStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unread rows of one session that also have a non-NULL at_users, using the same flag test as
   * findAllUnreadMessagesBySessionId, oldest first.
   */
  @Override
  @NonNull
  public List<Message> findSessionAtMeUnreadMessages(final long sessionId, final int readMsgFlag) {
    // at_users is tested only for NULL, not for its contents, so any stored value passes.
    final String _sql = "select * from message where session_id = ? and type >= 0 and opr_status & ? = 0 and (at_users is not null) order by c_time asc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Multi-session form of findSessionAtMeUnreadMessages: session ids fill positions 1 to n and
   * readMsgFlag n + 1, and unlike findAllUnreadMessagesBySessionIds this one orders by c_time
   * ascending.
   */
  @Override
  @NonNull
  public List<Message> findSessionsAtMeUnreadMessages(@NonNull final List<Long> ids,
      final int readMsgFlag) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where session_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and type >= 0");
    _stringBuilder.append(" and opr_status & ");
    _stringBuilder.append("?");
    // The NULL test and ordering are plain text after the flag placeholder, so they add no
    // arguments.
    _stringBuilder.append(" = 0 and (at_users is not null) order by c_time asc ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts one session's rows with type >= 0 and none of readMsgFlag's bits set; count(id) counts
   * only rows whose id is not NULL.
   */
  @Override
  public int getUnReadCount(final long sessionId, final int readMsgFlag) {
    final String _sql = "select count(id) from message where session_id = ? and type >= 0 and opr_status & ? = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, readMsgFlag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _result;
      // An aggregate with no group by yields exactly one row, holding 0 when nothing matches, so
      // the else branch returning 0 only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        // getInt(0) reads the single count column by position, since no named column is looked up
        // for this query.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the list in one transaction; rows that clash on a uniqueness constraint are skipped
   * rather than failing the batch.
   */
  @Override
  public void insertOrIgnore(@NonNull final List<Message> args) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert acquires the ignore statement once, executes it for each element and releases it;
      // the returned row ids are not collected.
      __insertionAdapterOfMessage_1.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the list in one transaction. A clash removes the stored row and writes the
   * new Message in its place, so stored values are not merged with the incoming ones.
   */
  @Override
  public void insertOrReplace(@NonNull final List<Message> args) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception on any element skips setTransactionSuccessful, so the rows already written in
      // this call roll back with the rest.
      __insertionAdapterOfMessage.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites send_status on every row in every session whose send_status is below toSendStatus,
   * setting it to curSendStatus: with curSendStatus 3 and toSendStatus 2, rows at 0 and 1 become
   * 3.
   */
  @Override
  public void resetSendingMsg(final int curSendStatus, final int toSendStatus) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetSendingMsg.acquire();
    int _argIndex = 1;
    // curSendStatus fills the SET placeholder and toSendStatus the WHERE placeholder, following
    // their order in the SQL text.
    _stmt.bindLong(_argIndex, curSendStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, toSendStatus);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetSendingMsg.release(_stmt);
    }
  }

  /**
   * Text search in one session, limited to the listed types and to rows with from_u_id > 0, newest
   * m_time first, paged by offset and limit.
   */
  @Override
  @NonNull
  public List<Message> search(final long sessionId, @NonNull final List<Integer> types,
      @Nullable final String content, final int limit, final int offset) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where from_u_id > 0 and session_id = ? and type in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // content is bound as the LIKE pattern exactly as given, so callers supply their own % or _
    // wildcards; by default SQLite's LIKE ignores case only for ASCII letters.
    _stringBuilder.append(" and content like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" order by m_time desc limit ");
    // The limit clause is completed as two placeholders separated by a comma, the
    // offset-then-count form.
    final String _sql = _stringBuilder.append("?").append(", ").append("?").toString();
    // One session slot, one per type, then content, offset and limit: two types give 6 arguments.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Content sits right after the types: with two types at positions 2 and 3, it takes position
    // 4.
    _argIndex = 2 + _inputSize;
    // A null content binds NULL, and LIKE against NULL is never true, so the call returns an empty
    // list.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 2 + _inputSize + 1;
    // Offset goes in the earlier slot, matching the offset-then-count order of the limit clause;
    // limit follows at the last position.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Rows are added newest m_time first, so the next page starts where this list ends when
        // offset grows by limit.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates each Message by its key trio inside one transaction; an abort on any element rolls
   * back the whole list.
   */
  @Override
  public void update(@NonNull final List<Message> args) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the affected rows over the list and the total is discarded, so an
      // element with no stored row is silently skipped.
      __updateAdapterOfMessage.handleMultiple(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * ORs readMsgFlag into opr_status on every row of the table in one statement, inside its own
   * transaction.
   */
  @Override
  public void updateAllMsgRead(final int readMsgFlag) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllMsgRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readMsgFlag);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllMsgRead.release(_stmt);
    }
  }

  /**
   * ORs readMsgFlag into opr_status for rows of the listed sessions; an empty list matches no row.
   */
  @Override
  public void updateAllMsgReadBySessionIds(@NonNull final List<Long> sessionIds,
      final int readMsgFlag) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("update message set opr_status = opr_status | ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where session_id in (");
    final int _inputSize = sessionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The flag is bound first because its placeholder, in the SET clause, comes before the session
    // list in the SQL text; the ids then take positions 2 to n + 1.
    _stmt.bindLong(_argIndex, readMsgFlag);
    _argIndex = 2;
    for (Long _item : sessionIds) {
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

  /**
   * Replaces the data column of one row found by session_id, id and from_u_id, with toUId
   * supplying the from_u_id value.
   */
  @Override
  public void updateMsgData(final long toUId, final long id, final long sessionId,
      @Nullable final String data) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgData.acquire();
    int _argIndex = 1;
    // A null data writes NULL into the column rather than failing the bind.
    if (data == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, data);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 4;
    // toUId takes the last slot because from_u_id is the last condition in the statement's WHERE
    // clause.
    _stmt.bindLong(_argIndex, toUId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgData.release(_stmt);
    }
  }

  /**
   * ORs msgOperationMask into opr_status for rows of one session whose msg_id is listed; the
   * statement is compiled per call because the list length varies.
   */
  @Override
  public void updateOperationStatus(final long sessionId, @NonNull final List<Long> mIds,
      final int msgOperationMask) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("update message set opr_status = opr_status | ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where session_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and msg_id in (");
    final int _inputSize = mIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Positions are mask 1, session 2 and msg_ids from 3, matching the order the placeholders
    // appear in the SET and then the WHERE clause.
    _stmt.bindLong(_argIndex, msgOperationMask);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    for (Long _item : mIds) {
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

  /**
   * Sets send_status on one row found by id, session_id and from_u_id, with toUId supplying the
   * from_u_id value.
   */
  @Override
  public void updateSendStatus(final long toUId, final long id, final int sendStatus,
      final long sessionId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendStatus.acquire();
    int _argIndex = 1;
    // sendStatus is bound first because the SET placeholder precedes the three key placeholders in
    // the SQL.
    _stmt.bindLong(_argIndex, sendStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 4;
    // toUId fills position 4, the from_u_id condition; a wrong value here makes the update match
    // no row without raising an error.
    _stmt.bindLong(_argIndex, toUId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSendStatus.release(_stmt);
    }
  }

  /**
   * ORs msgOperationMask into opr_status for every row of one session, leaving bits already set in
   * place.
   */
  @Override
  public void updateStatusBySessionId(final long sessionId, final int msgOperationMask) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusBySessionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, msgOperationMask);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sessionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusBySessionId.release(_stmt);
    }
  }

  /**
   * Same as the typed session search but with no type filter; content, offset and limit take
   * positions 2 to 4 after sessionId.
   */
  @Override
  @NonNull
  public List<Message> search(final long sessionId, @Nullable final String content,
      final int limit, final int offset) {
    // The two-value limit means offset then count, so offset is bound at 3 and limit at 4.
    final String _sql = "select * from message where from_u_id > 0 and session_id = ? and content like ? order by m_time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    // As in the other searches, a null content binds NULL and no row matches.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Results run newest m_time first, the same order the other search overloads use.
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Search across all sessions restricted to the given types and to from_u_id > 0, newest m_time
   * first.
   */
  @Override
  @NonNull
  public List<Message> search(@NonNull final List<Integer> types, @Nullable final String content,
      final int limit, final int offset) {
    final StringBuilder _stringBuilder = new StringBuilder("select * from message where type in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and from_u_id > 0 and content like ");
    _stringBuilder.append("?");
    _stringBuilder.append(" order by m_time desc limit ");
    final String _sql = _stringBuilder.append("?").append(", ").append("?").toString();
    // One slot per type, then content, offset and limit: three types give 6 arguments, with
    // content at position 4.
    final int _argCount = _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Content follows the last type directly because this SQL has no session placeholder in front
    // of the list.
    _argIndex = 1 + _inputSize;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        // Each matching row is mapped the same way as in every other query here, so the Message
        // fields read back match what the insertion adapters stored.
        _item_1 = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Broadest search: every session and every type, with only from_u_id > 0 and the LIKE pattern
   * narrowing the rows, newest m_time first.
   */
  @Override
  @NonNull
  public List<Message> search(@Nullable final String content, final int limit, final int offset) {
    // With content %a%, limit 10 and offset 0, the call returns up to the ten rows with the latest
    // m_time whose content contains an a in either case.
    final String _sql = "select * from message where from_u_id > 0 and content like ? order by m_time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_u_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfOprStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opr_status");
      final int _cursorIndexOfRUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "r_users");
      final int _cursorIndexOfRMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_msg_id");
      final int _cursorIndexOfAtUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "at_users");
      final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        final long _tmpFromUId;
        _tmpFromUId = _cursor.getLong(_cursorIndexOfFromUId);
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final int _tmpOprStatus;
        _tmpOprStatus = _cursor.getInt(_cursorIndexOfOprStatus);
        final String _tmpRUsers;
        if (_cursor.isNull(_cursorIndexOfRUsers)) {
          _tmpRUsers = null;
        } else {
          _tmpRUsers = _cursor.getString(_cursorIndexOfRUsers);
        }
        final Long _tmpRMsgId;
        if (_cursor.isNull(_cursorIndexOfRMsgId)) {
          _tmpRMsgId = null;
        } else {
          _tmpRMsgId = _cursor.getLong(_cursorIndexOfRMsgId);
        }
        final String _tmpAtUsers;
        if (_cursor.isNull(_cursorIndexOfAtUsers)) {
          _tmpAtUsers = null;
        } else {
          _tmpAtUsers = _cursor.getString(_cursorIndexOfAtUsers);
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
        _item = new Message(_tmpId,_tmpSessionId,_tmpFromUId,_tmpMsgId,_tmpType,_tmpContent,_tmpData,_tmpSendStatus,_tmpOprStatus,_tmpRUsers,_tmpRMsgId,_tmpAtUsers,_tmpExtData,_tmpCTime,_tmpMTime);
        _result.add(_item);
      }
      // The list is handed to the caller only after the finally block has closed the cursor and
      // released the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
