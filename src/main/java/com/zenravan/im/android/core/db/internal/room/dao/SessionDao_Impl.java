/*
 * Stores and reads Session objects in the SQLite table session by implementing SessionDao on a
 * RoomDatabase. The constructor builds write adapters and shared statements once; each write
 * method checks it is not inside a suspending transaction, opens a transaction, runs one compiled
 * statement, and ends the transaction in a finally block. Reads acquire a pooled RoomSQLiteQuery,
 * bind arguments, get a cursor from FtsTriggersKt.runQuery and turn rows into Session objects. The
 * column order in the SQL texts, the bind positions and the order of Session constructor arguments
 * must stay in step.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zenravan.im.android.core.db.entity.Session;

import app.db.fts.FtsTriggersKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method here works on the single RoomDatabase passed in at construction. None of them keeps
 * state between calls except the cached statements and adapters, which are reused by later calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
    // Database handle shared by every adapter, every statement and every query in this class. It
    // opens and closes each write transaction and provides the cursor for each read.
    private final RoomDatabase __db;

    // Writes full rows with INSERT OR REPLACE. SQLite deletes a conflicting row and inserts the
    // new one, so the stored row ends up matching the passed object in all 23 columns.
    private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

    // Same 23-column insert but with INSERT OR IGNORE. A row that would break a uniqueness
    // constraint is skipped, and the row already stored stays as it was.
    private final EntityInsertionAdapter<Session> __insertionAdapterOfSession_1;

    // Deletes rows by id only. The other fields of the passed Session do not take part in
    // matching.
    private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

    // Rewrites all 23 columns of the row whose id matches the passed object.
    private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

    // Each SharedSQLiteStatement below holds one single-purpose SQL text. Room hands out a cached
    // compiled copy on acquire and takes it back on release, so the same statement is not compiled
    // again on every call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTop;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDraft;

    private final SharedSQLiteStatement __preparedStmtOfUpdateUnread;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMemberSyncTime;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMsgSyncTime;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMemberCount;

    // Takes no arguments. It clears unread_count on every row that is not already zero.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAllMsgRead;

    // Its SQL sets the same column with the same WHERE clause as the unread statement above, but
    // it is a separate cached statement with its own acquire and release cycle.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUnReadCountById;

    // Only builds the adapters and statements. No SQL is compiled or run until the first call that
    // uses each of them.
    public SessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // bind fills the statement in the exact order of the column list in createQuery. Moving a
        // column in one place but not the other would write values into the wrong columns.
        this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
            @Override
            public String createQuery() {
                // The column order here is used for the 23 positional placeholders. For example,
                // position 14 is unread_count and position 23 is m_time.
                return "INSERT OR REPLACE INTO `session` (`id`,`parent_id`,`type`,`entity_id`,`name`,`note_name`,`note_avatar`,`remark`,`mute`,`status`,`role`,`top_timestamp`,`ext_data`,`unread_count`,`draft`,`last_msg`,`msg_sync_time`,`member_sync_time`,`member_count`,`function_flag`,`deleted`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Session value) {
                // Positions 1 to 4 are the numeric identifiers id, parent_id, type and entity_id,
                // bound as longs straight from the getters.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getParentId());
                stmt.bindLong(3, value.getType());
                stmt.bindLong(4, value.getEntityId());
                // String fields can be null, so each one is checked and bound as SQL NULL instead
                // of calling bindString with a null value. The same pattern repeats for note_name,
                // note_avatar, remark, ext_data, draft and last_msg.
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getNoteName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNoteName());
                }
                if (value.getNoteAvatar() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNoteAvatar());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRemark());
                }
                // Numeric fields such as mute, status, role and the times are bound with bindLong
                // whatever their Java width. An int getter is widened to long here, and the cursor
                // readers narrow it back with getInt.
                stmt.bindLong(9, value.getMute());
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getRole());
                stmt.bindLong(12, value.getTopTimestamp());
                if (value.getExtData() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getExtData());
                }
                stmt.bindLong(14, value.getUnReadCount());
                if (value.getDraft() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDraft());
                }
                if (value.getLastMsg() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastMsg());
                }
                stmt.bindLong(17, value.getMsgSyncTime());
                stmt.bindLong(18, value.getMemberSyncTime());
                stmt.bindLong(19, value.getMemberCount());
                stmt.bindLong(20, value.getFunctionFlag());
                stmt.bindLong(21, value.getDeleted());
                stmt.bindLong(22, value.getCTime());
                stmt.bindLong(23, value.getMTime());
            }
        };
        // Differs from the replace adapter only in the conflict clause. The bind method is
        // identical, so the two must be changed together.
        this.__insertionAdapterOfSession_1 = new EntityInsertionAdapter<Session>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a conflicting row a silent no-op rather than an error. The
                // surrounding transaction therefore still commits the rows that did insert.
                return "INSERT OR IGNORE INTO `session` (`id`,`parent_id`,`type`,`entity_id`,`name`,`note_name`,`note_avatar`,`remark`,`mute`,`status`,`role`,`top_timestamp`,`ext_data`,`unread_count`,`draft`,`last_msg`,`msg_sync_time`,`member_sync_time`,`member_count`,`function_flag`,`deleted`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Session value) {
                // Same 23-position binding as the replace adapter. Position n matches the n-th
                // column in the INSERT text above.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getParentId());
                stmt.bindLong(3, value.getType());
                stmt.bindLong(4, value.getEntityId());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getNoteName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNoteName());
                }
                if (value.getNoteAvatar() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNoteAvatar());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRemark());
                }
                stmt.bindLong(9, value.getMute());
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getRole());
                stmt.bindLong(12, value.getTopTimestamp());
                if (value.getExtData() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getExtData());
                }
                stmt.bindLong(14, value.getUnReadCount());
                if (value.getDraft() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDraft());
                }
                if (value.getLastMsg() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastMsg());
                }
                stmt.bindLong(17, value.getMsgSyncTime());
                stmt.bindLong(18, value.getMemberSyncTime());
                stmt.bindLong(19, value.getMemberCount());
                stmt.bindLong(20, value.getFunctionFlag());
                stmt.bindLong(21, value.getDeleted());
                stmt.bindLong(22, value.getCTime());
                stmt.bindLong(23, value.getMTime());
            }
        };
        // handleMultiple in delete runs this statement once per list element and adds up the rows
        // each run affected.
        this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `session` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Session value) {
                // A Session whose id matches no row adds 0 to the count returned by delete.
                stmt.bindLong(1, value.getId());
            }
        };
        // Backs update(Session). Every column is set from the object, so a stale object passed in
        // overwrites newer values stored in the row.
        this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. The exception escapes before
                // setTransactionSuccessful, so the enclosing transaction is rolled back.
                return "UPDATE OR ABORT `session` SET `id` = ?,`parent_id` = ?,`type` = ?,`entity_id` = ?,`name` = ?,`note_name` = ?,`note_avatar` = ?,`remark` = ?,`mute` = ?,`status` = ?,`role` = ?,`top_timestamp` = ?,`ext_data` = ?,`unread_count` = ?,`draft` = ?,`last_msg` = ?,`msg_sync_time` = ?,`member_sync_time` = ?,`member_count` = ?,`function_flag` = ?,`deleted` = ?,`c_time` = ?,`m_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Session value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getParentId());
                stmt.bindLong(3, value.getType());
                stmt.bindLong(4, value.getEntityId());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getNoteName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNoteName());
                }
                if (value.getNoteAvatar() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNoteAvatar());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRemark());
                }
                stmt.bindLong(9, value.getMute());
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getRole());
                stmt.bindLong(12, value.getTopTimestamp());
                if (value.getExtData() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getExtData());
                }
                stmt.bindLong(14, value.getUnReadCount());
                if (value.getDraft() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDraft());
                }
                if (value.getLastMsg() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastMsg());
                }
                stmt.bindLong(17, value.getMsgSyncTime());
                stmt.bindLong(18, value.getMemberSyncTime());
                stmt.bindLong(19, value.getMemberCount());
                stmt.bindLong(20, value.getFunctionFlag());
                stmt.bindLong(21, value.getDeleted());
                stmt.bindLong(22, value.getCTime());
                stmt.bindLong(23, value.getMTime());
                // Position 24 feeds the WHERE clause. Because position 1 sets id to the same
                // value, the row keeps its id; changing id through this path is not possible.
                stmt.bindLong(24, value.getId());
            }
        };
        // Removes the row outright. Rows kept with deleted set to a non-zero value are a different
        // state, and the deleted = 0 filters in the reads below only exclude those.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from session where id = ?";
                return _query;
            }
        };
        // The placeholder order is value first, then id. The method binds topTimestamp to position
        // 1 and id to position 2 to match.
        this.__preparedStmtOfUpdateTop = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set top_timestamp = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set status = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDraft = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set draft = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUnread = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set unread_count = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMemberSyncTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set member_sync_time = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMsgSyncTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set msg_sync_time = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMemberCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set member_count = ? where id = ?";
                return _query;
            }
        };
        // The WHERE clause limits the write to rows that actually change. For example, with unread
        // counts 0, 3 and 7, only two rows are updated.
        this.__preparedStmtOfUpdateAllMsgRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set unread_count = 0 where unread_count != 0";
                return _query;
            }
        };
        // The space before the placeholder is missing in id= ?, which SQLite accepts. Binding
        // order is unread count first, then id.
        this.__preparedStmtOfUpdateUnReadCountById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update session set unread_count = ? where id= ?";
                return _query;
            }
        };
    }

    // Returns an empty list because every column maps directly to a long or a String, so no type
    // converter classes are involved.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts the whole list in one transaction. If any insert throws, none of the list's rows
    // stay written.
    @Override
    public void insertOrReplace(final List<Session> session) {
        // Fails fast if the calling thread is inside a suspending Room transaction, where a
        // blocking call like this one must not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its statement once per element, in list order. An
            // empty list runs nothing and still commits an empty transaction.
            __insertionAdapterOfSession.insert(session);
            // Reached only if every insert succeeded. Without it, endTransaction would roll back
            // the inserts.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws, so the transaction is always closed, and it commits
            // only when marked successful above.
            __db.endTransaction();
        }
    }

    // Keeps existing conflicting rows. For example, with stored id 1 and a list holding ids 1 and
    // 2, only id 2 is added and row 1 keeps its old values.
    @Override
    public void insertOrIgnore(final List<Session> session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSession_1.insert(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns how many rows were removed in total. For a list of three sessions where one id is
    // absent, the result is 2.
    @Override
    public int delete(final List<Session> session) {
        int _result;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count is taken inside the transaction. If a later step throws, the method exits
            // through the exception and the value is not returned.
            _result = __deletionAdapterOfSession.handleMultiple(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // Returned after endTransaction, so the caller gets the count only once the deletes have
        // been committed.
        return _result;
    }

    // Writes all fields of msg over the row with the same id. The number of rows changed is
    // discarded, so a missing id goes unnoticed.
    @Override
    public void update(final Session msg) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A msg whose id is not in the table updates nothing and raises no error.
            __updateAdapterOfSession.handle(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Shared statement pattern: acquire the cached statement, bind, run it inside a transaction,
    // then release it in finally so later calls can reuse it.
    @Override
    public void deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        // Acquire hands out the cached compiled statement if it is free, or compiles a new one if
        // another call is already using it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens. An exception here skips the try block, so
        // neither endTransaction nor release runs for this call.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and inside finally. It returns the statement to
            // the cache even when the delete threw.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Sets only top_timestamp. Because the reads sort by top_timestamp descending first, a larger
    // value here moves the session ahead of others with the same parent or type.
    @Override
    public void updateTop(final long id, final long topTimestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTop.acquire();
        int _argIndex = 1;
        // topTimestamp goes to position 1 because its placeholder appears before the id
        // placeholder in the SQL text.
        _stmt.bindLong(_argIndex, topTimestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTop.release(_stmt);
        }
    }

    // Updates one column for one id and reports nothing back. An unknown id changes no rows.
    @Override
    public void updateStatus(final long id, final int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    // A null draft is stored as SQL NULL, and the readers turn it back into a null String.
    @Override
    public void updateDraft(final long id, final String draft) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraft.acquire();
        int _argIndex = 1;
        // bindString does not accept a null, so null takes the separate bindNull path.
        if (draft == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, draft);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDraft.release(_stmt);
        }
    }

    // Sets unread_count to an absolute value rather than adding to it. For example, passing 0
    // marks the session read, and passing 5 sets exactly 5.
    @Override
    public void updateUnread(final long id, final int unReadCount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnread.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unReadCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUnread.release(_stmt);
        }
    }

    // Stores the value that findMemberSyncTime reads back later for the same id.
    @Override
    public void updateMemberSyncTime(final long id, final long memberSyncTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberSyncTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, memberSyncTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMemberSyncTime.release(_stmt);
        }
    }

    // Stores the value that findMsgSyncTime reads back later for the same id.
    @Override
    public void updateMsgSyncTime(final long id, final long msgSyncTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgSyncTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, msgSyncTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMsgSyncTime.release(_stmt);
        }
    }

    // Overwrites member_count with the given value for one id.
    @Override
    public void updateMemberCount(final long id, final int memberCount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, memberCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMemberCount.release(_stmt);
        }
    }

    // One statement clears the unread counts of every session, inside a single transaction, so
    // readers do not see a partly cleared table once it commits.
    @Override
    public void updateAllMsgRead() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllMsgRead.acquire();
        __db.beginTransaction();
        try {
            // No arguments are bound, because the statement's SQL has no placeholders.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAllMsgRead.release(_stmt);
        }
    }

    // Writes unReadCount to position 1 and id to position 2, the same shape as updateUnread.
    @Override
    public void updateUnReadCountById(final long id, final int unReadCount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnReadCountById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unReadCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUnReadCountById.release(_stmt);
        }
    }

    // Returns the sessions of one type whose deleted flag is 0. An empty list, not null, comes
    // back when nothing matches.
    @Override
    public List<Session> findAll(final int type) {
        // Sorting is by top_timestamp, then m_time, both descending. For example, rows A(top 0, m
        // 300), B(top 100, m 50) and C(top 0, m 500) come back as B, C, A.
        final String _sql = "select * from session where type = ? and deleted = 0 order by top_timestamp desc, m_time desc ";
        // The second argument is the number of placeholders, here 1. The query object comes from a
        // pool and must be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // Checked after binding but before the cursor is opened, so a bad call fails without
        // touching the database.
        __db.assertNotSuspendingTransaction();
        // The cursor comes from FtsTriggersKt.runQuery with this database and statement, and is
        // closed in finally.
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            // Indexes are looked up by column name once, before the row loop. A column missing
            // from the result throws here rather than when a row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
            final int _cursorIndexOfNoteAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "note_avatar");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfTopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "top_timestamp");
            final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
            final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
            final int _cursorIndexOfMsgSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sync_time");
            final int _cursorIndexOfMemberSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_sync_time");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
            final int _cursorIndexOfFunctionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "function_flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
            // Sized from the cursor's row count, so the list does not grow during the loop.
            final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
            // moveToNext starts before the first row. With zero rows the loop body never runs and
            // the empty list is returned.
            while(_cursor.moveToNext()) {
                final Session _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpEntityId;
                _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                final String _tmpName;
                // Nullable text columns are checked with isNull first, so a stored NULL becomes a
                // null field rather than whatever getString would return.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNoteName;
                if (_cursor.isNull(_cursorIndexOfNoteName)) {
                    _tmpNoteName = null;
                } else {
                    _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                }
                final String _tmpNoteAvatar;
                if (_cursor.isNull(_cursorIndexOfNoteAvatar)) {
                    _tmpNoteAvatar = null;
                } else {
                    _tmpNoteAvatar = _cursor.getString(_cursorIndexOfNoteAvatar);
                }
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                final long _tmpTopTimestamp;
                _tmpTopTimestamp = _cursor.getLong(_cursorIndexOfTopTimestamp);
                final String _tmpExtData;
                if (_cursor.isNull(_cursorIndexOfExtData)) {
                    _tmpExtData = null;
                } else {
                    _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
                }
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                final String _tmpDraft;
                if (_cursor.isNull(_cursorIndexOfDraft)) {
                    _tmpDraft = null;
                } else {
                    _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                }
                final String _tmpLastMsg;
                if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                    _tmpLastMsg = null;
                } else {
                    _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
                }
                final long _tmpMsgSyncTime;
                _tmpMsgSyncTime = _cursor.getLong(_cursorIndexOfMsgSyncTime);
                final long _tmpMemberSyncTime;
                _tmpMemberSyncTime = _cursor.getLong(_cursorIndexOfMemberSyncTime);
                final int _tmpMemberCount;
                _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                // function_flag is read as a long, unlike the int-sized flags around it, matching
                // how it is bound on insert.
                final long _tmpFunctionFlag;
                _tmpFunctionFlag = _cursor.getLong(_cursorIndexOfFunctionFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                // The argument order must match the Session constructor. Two adjacent fields of
                // the same type, such as msg and member sync times, would be swapped silently if
                // reordered.
                _item = new Session(_tmpId,_tmpParentId,_tmpType,_tmpEntityId,_tmpName,_tmpNoteName,_tmpNoteAvatar,_tmpRemark,_tmpMute,_tmpStatus,_tmpRole,_tmpTopTimestamp,_tmpExtData,_tmpUnReadCount,_tmpDraft,_tmpLastMsg,_tmpMsgSyncTime,_tmpMemberSyncTime,_tmpMemberCount,_tmpFunctionFlag,_tmpDeleted,_tmpCTime,_tmpMTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one page of children of parentId, including rows marked deleted. findByParentId
    // below is the variant that leaves those out.
    @Override
    public List<Session> findAllByParentId(final long parentId, final int limit, final long maxMTime) {
        // id != parentId leaves out the parent's own row when it shares the parent_id. m_time <= ?
        // caps the page, and limit 0, ? sets offset 0 and a maximum row count.
        final String _sql = "select * from session where parent_id = ? and id != ? and m_time <= ? order by top_timestamp desc, m_time desc limit 0, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        _argIndex = 2;
        // parentId is bound twice, once for parent_id and once for the id exclusion. For example,
        // parentId 5 returns rows with parent_id 5 except the row whose id is 5.
        _statement.bindLong(_argIndex, parentId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, maxMTime);
        _argIndex = 4;
        // limit fills the last placeholder. For example, limit 20 returns at most 20 rows; SQLite
        // treats a negative limit as no upper bound.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
            final int _cursorIndexOfNoteAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "note_avatar");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfTopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "top_timestamp");
            final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
            final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
            final int _cursorIndexOfMsgSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sync_time");
            final int _cursorIndexOfMemberSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_sync_time");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
            final int _cursorIndexOfFunctionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "function_flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
            final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
            // Row mapping is the same as in findAll. Any change to the column set has to be made
            // in every reader in this class.
            while(_cursor.moveToNext()) {
                final Session _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpEntityId;
                _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNoteName;
                if (_cursor.isNull(_cursorIndexOfNoteName)) {
                    _tmpNoteName = null;
                } else {
                    _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                }
                final String _tmpNoteAvatar;
                if (_cursor.isNull(_cursorIndexOfNoteAvatar)) {
                    _tmpNoteAvatar = null;
                } else {
                    _tmpNoteAvatar = _cursor.getString(_cursorIndexOfNoteAvatar);
                }
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                final long _tmpTopTimestamp;
                _tmpTopTimestamp = _cursor.getLong(_cursorIndexOfTopTimestamp);
                final String _tmpExtData;
                if (_cursor.isNull(_cursorIndexOfExtData)) {
                    _tmpExtData = null;
                } else {
                    _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
                }
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                final String _tmpDraft;
                if (_cursor.isNull(_cursorIndexOfDraft)) {
                    _tmpDraft = null;
                } else {
                    _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                }
                final String _tmpLastMsg;
                if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                    _tmpLastMsg = null;
                } else {
                    _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
                }
                final long _tmpMsgSyncTime;
                _tmpMsgSyncTime = _cursor.getLong(_cursorIndexOfMsgSyncTime);
                final long _tmpMemberSyncTime;
                _tmpMemberSyncTime = _cursor.getLong(_cursorIndexOfMemberSyncTime);
                final int _tmpMemberCount;
                _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                final long _tmpFunctionFlag;
                _tmpFunctionFlag = _cursor.getLong(_cursorIndexOfFunctionFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                _item = new Session(_tmpId,_tmpParentId,_tmpType,_tmpEntityId,_tmpName,_tmpNoteName,_tmpNoteAvatar,_tmpRemark,_tmpMute,_tmpStatus,_tmpRole,_tmpTopTimestamp,_tmpExtData,_tmpUnReadCount,_tmpDraft,_tmpLastMsg,_tmpMsgSyncTime,_tmpMemberSyncTime,_tmpMemberCount,_tmpFunctionFlag,_tmpDeleted,_tmpCTime,_tmpMTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same page query as findAllByParentId, with the extra condition deleted = 0.
    @Override
    public List<Session> findByParentId(final long parentId, final int limit, final long maxMTime) {
        // Only the deleted = 0 condition differs from the query above. The order of the four
        // placeholders is the same, so the binding code matches.
        final String _sql = "select * from session where parent_id = ? and id != ? and m_time <= ? and deleted = 0 order by top_timestamp desc, m_time desc limit 0, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, maxMTime);
        _argIndex = 4;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
            final int _cursorIndexOfNoteAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "note_avatar");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfTopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "top_timestamp");
            final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
            final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
            final int _cursorIndexOfMsgSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sync_time");
            final int _cursorIndexOfMemberSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_sync_time");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
            final int _cursorIndexOfFunctionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "function_flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
            final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Session _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpEntityId;
                _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNoteName;
                if (_cursor.isNull(_cursorIndexOfNoteName)) {
                    _tmpNoteName = null;
                } else {
                    _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                }
                final String _tmpNoteAvatar;
                if (_cursor.isNull(_cursorIndexOfNoteAvatar)) {
                    _tmpNoteAvatar = null;
                } else {
                    _tmpNoteAvatar = _cursor.getString(_cursorIndexOfNoteAvatar);
                }
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                final long _tmpTopTimestamp;
                _tmpTopTimestamp = _cursor.getLong(_cursorIndexOfTopTimestamp);
                final String _tmpExtData;
                if (_cursor.isNull(_cursorIndexOfExtData)) {
                    _tmpExtData = null;
                } else {
                    _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
                }
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                final String _tmpDraft;
                if (_cursor.isNull(_cursorIndexOfDraft)) {
                    _tmpDraft = null;
                } else {
                    _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                }
                final String _tmpLastMsg;
                if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                    _tmpLastMsg = null;
                } else {
                    _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
                }
                final long _tmpMsgSyncTime;
                _tmpMsgSyncTime = _cursor.getLong(_cursorIndexOfMsgSyncTime);
                final long _tmpMemberSyncTime;
                _tmpMemberSyncTime = _cursor.getLong(_cursorIndexOfMemberSyncTime);
                final int _tmpMemberCount;
                _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                final long _tmpFunctionFlag;
                _tmpFunctionFlag = _cursor.getLong(_cursorIndexOfFunctionFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                _item = new Session(_tmpId,_tmpParentId,_tmpType,_tmpEntityId,_tmpName,_tmpNoteName,_tmpNoteAvatar,_tmpRemark,_tmpMute,_tmpStatus,_tmpRole,_tmpTopTimestamp,_tmpExtData,_tmpUnReadCount,_tmpDraft,_tmpLastMsg,_tmpMsgSyncTime,_tmpMemberSyncTime,_tmpMemberCount,_tmpFunctionFlag,_tmpDeleted,_tmpCTime,_tmpMTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one row by id regardless of its deleted flag. Returns null when no row has that id.
    @Override
    public Session findById(final long id) {
        // There is no deleted filter, so a session marked deleted can still be fetched here even
        // though findAll hides it.
        final String _sql = "select * from session where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
            final int _cursorIndexOfNoteAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "note_avatar");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfTopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "top_timestamp");
            final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
            final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
            final int _cursorIndexOfMsgSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sync_time");
            final int _cursorIndexOfMemberSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_sync_time");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
            final int _cursorIndexOfFunctionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "function_flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
            final Session _result;
            // Only the first row is read. moveToFirst returns false on an empty result, which
            // leads to the null branch.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpEntityId;
                _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNoteName;
                if (_cursor.isNull(_cursorIndexOfNoteName)) {
                    _tmpNoteName = null;
                } else {
                    _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                }
                final String _tmpNoteAvatar;
                if (_cursor.isNull(_cursorIndexOfNoteAvatar)) {
                    _tmpNoteAvatar = null;
                } else {
                    _tmpNoteAvatar = _cursor.getString(_cursorIndexOfNoteAvatar);
                }
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                final long _tmpTopTimestamp;
                _tmpTopTimestamp = _cursor.getLong(_cursorIndexOfTopTimestamp);
                final String _tmpExtData;
                if (_cursor.isNull(_cursorIndexOfExtData)) {
                    _tmpExtData = null;
                } else {
                    _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
                }
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                final String _tmpDraft;
                if (_cursor.isNull(_cursorIndexOfDraft)) {
                    _tmpDraft = null;
                } else {
                    _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                }
                final String _tmpLastMsg;
                if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                    _tmpLastMsg = null;
                } else {
                    _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
                }
                final long _tmpMsgSyncTime;
                _tmpMsgSyncTime = _cursor.getLong(_cursorIndexOfMsgSyncTime);
                final long _tmpMemberSyncTime;
                _tmpMemberSyncTime = _cursor.getLong(_cursorIndexOfMemberSyncTime);
                final int _tmpMemberCount;
                _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                final long _tmpFunctionFlag;
                _tmpFunctionFlag = _cursor.getLong(_cursorIndexOfFunctionFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                _result = new Session(_tmpId,_tmpParentId,_tmpType,_tmpEntityId,_tmpName,_tmpNoteName,_tmpNoteAvatar,_tmpRemark,_tmpMute,_tmpStatus,_tmpRole,_tmpTopTimestamp,_tmpExtData,_tmpUnReadCount,_tmpDraft,_tmpLastMsg,_tmpMsgSyncTime,_tmpMemberSyncTime,_tmpMemberCount,_tmpFunctionFlag,_tmpDeleted,_tmpCTime,_tmpMTime);
            } else {
                // Callers must handle null, because the method returns a Session object only when
                // a row exists.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds the session for an entity id and a type together. Returns null when there is no match.
    @Override
    public Session findByEntityId(final long entityId, final int type) {
        // The query has no ORDER BY. If several rows share entity_id and type, which one comes
        // first is not fixed, and only that one is returned.
        final String _sql = "select * from session where entity_id = ? and type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, entityId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
            final int _cursorIndexOfNoteAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "note_avatar");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfTopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "top_timestamp");
            final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
            final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
            final int _cursorIndexOfMsgSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sync_time");
            final int _cursorIndexOfMemberSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_sync_time");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
            final int _cursorIndexOfFunctionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "function_flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
            final Session _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpEntityId;
                _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNoteName;
                if (_cursor.isNull(_cursorIndexOfNoteName)) {
                    _tmpNoteName = null;
                } else {
                    _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                }
                final String _tmpNoteAvatar;
                if (_cursor.isNull(_cursorIndexOfNoteAvatar)) {
                    _tmpNoteAvatar = null;
                } else {
                    _tmpNoteAvatar = _cursor.getString(_cursorIndexOfNoteAvatar);
                }
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                final long _tmpTopTimestamp;
                _tmpTopTimestamp = _cursor.getLong(_cursorIndexOfTopTimestamp);
                final String _tmpExtData;
                if (_cursor.isNull(_cursorIndexOfExtData)) {
                    _tmpExtData = null;
                } else {
                    _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
                }
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                final String _tmpDraft;
                if (_cursor.isNull(_cursorIndexOfDraft)) {
                    _tmpDraft = null;
                } else {
                    _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                }
                final String _tmpLastMsg;
                if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                    _tmpLastMsg = null;
                } else {
                    _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
                }
                final long _tmpMsgSyncTime;
                _tmpMsgSyncTime = _cursor.getLong(_cursorIndexOfMsgSyncTime);
                final long _tmpMemberSyncTime;
                _tmpMemberSyncTime = _cursor.getLong(_cursorIndexOfMemberSyncTime);
                final int _tmpMemberCount;
                _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                final long _tmpFunctionFlag;
                _tmpFunctionFlag = _cursor.getLong(_cursorIndexOfFunctionFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                _result = new Session(_tmpId,_tmpParentId,_tmpType,_tmpEntityId,_tmpName,_tmpNoteName,_tmpNoteAvatar,_tmpRemark,_tmpMute,_tmpStatus,_tmpRole,_tmpTopTimestamp,_tmpExtData,_tmpUnReadCount,_tmpDraft,_tmpLastMsg,_tmpMsgSyncTime,_tmpMemberSyncTime,_tmpMemberCount,_tmpFunctionFlag,_tmpDeleted,_tmpCTime,_tmpMTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads a single column by position 0, since the query selects only msg_sync_time.
    @Override
    public long findMsgSyncTime(final long sessionId) {
        final String _sql = "select msg_sync_time from session where id= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is used directly instead of a name lookup, because the result has
                // exactly one column.
                _result = _cursor.getLong(0);
            } else {
                // A missing session yields 0L. A caller cannot tell this apart from a stored time
                // of 0.
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Mirrors findMsgSyncTime for member_sync_time: position 0, with 0L when no row has that id.
    @Override
    public long findMemberSyncTime(final long sessionId) {
        final String _sql = "select member_sync_time from session where id= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sessionId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the children of parentId that have a positive unread count and are not marked
    // deleted. Unlike the page queries, it has no exclusion of the parent id.
    @Override
    public List<Session> findUnreadSessions(final long parentId) {
        // No ORDER BY or limit is given. Every matching row is returned, in whatever order SQLite
        // produces.
        final String _sql = "select * from session where parent_id = ? and unread_count > 0 and deleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = FtsTriggersKt.runQuery(__db, _statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
            final int _cursorIndexOfNoteAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "note_avatar");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfTopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "top_timestamp");
            final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
            final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg");
            final int _cursorIndexOfMsgSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_sync_time");
            final int _cursorIndexOfMemberSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "member_sync_time");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
            final int _cursorIndexOfFunctionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "function_flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_time");
            // An empty result gives an empty list, so callers can iterate it without a null check.
            final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Session _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpParentId;
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpEntityId;
                _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNoteName;
                if (_cursor.isNull(_cursorIndexOfNoteName)) {
                    _tmpNoteName = null;
                } else {
                    _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
                }
                final String _tmpNoteAvatar;
                if (_cursor.isNull(_cursorIndexOfNoteAvatar)) {
                    _tmpNoteAvatar = null;
                } else {
                    _tmpNoteAvatar = _cursor.getString(_cursorIndexOfNoteAvatar);
                }
                final String _tmpRemark;
                if (_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = null;
                } else {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                final int _tmpMute;
                _tmpMute = _cursor.getInt(_cursorIndexOfMute);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpRole;
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
                final long _tmpTopTimestamp;
                _tmpTopTimestamp = _cursor.getLong(_cursorIndexOfTopTimestamp);
                final String _tmpExtData;
                if (_cursor.isNull(_cursorIndexOfExtData)) {
                    _tmpExtData = null;
                } else {
                    _tmpExtData = _cursor.getString(_cursorIndexOfExtData);
                }
                final int _tmpUnReadCount;
                _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
                final String _tmpDraft;
                if (_cursor.isNull(_cursorIndexOfDraft)) {
                    _tmpDraft = null;
                } else {
                    _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
                }
                final String _tmpLastMsg;
                if (_cursor.isNull(_cursorIndexOfLastMsg)) {
                    _tmpLastMsg = null;
                } else {
                    _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
                }
                final long _tmpMsgSyncTime;
                _tmpMsgSyncTime = _cursor.getLong(_cursorIndexOfMsgSyncTime);
                final long _tmpMemberSyncTime;
                _tmpMemberSyncTime = _cursor.getLong(_cursorIndexOfMemberSyncTime);
                final int _tmpMemberCount;
                _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                final long _tmpFunctionFlag;
                _tmpFunctionFlag = _cursor.getLong(_cursorIndexOfFunctionFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                _item = new Session(_tmpId,_tmpParentId,_tmpType,_tmpEntityId,_tmpName,_tmpNoteName,_tmpNoteAvatar,_tmpRemark,_tmpMute,_tmpStatus,_tmpRole,_tmpTopTimestamp,_tmpExtData,_tmpUnReadCount,_tmpDraft,_tmpLastMsg,_tmpMsgSyncTime,_tmpMemberSyncTime,_tmpMemberCount,_tmpFunctionFlag,_tmpDeleted,_tmpCTime,_tmpMTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
