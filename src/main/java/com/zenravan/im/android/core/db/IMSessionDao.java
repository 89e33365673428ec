/*
 * Declares the local reads and writes for session rows. Writes are batch inserts and deletes plus
 * single-field updates by session id: pin time, status, draft, unread count, sync times and member
 * count. Reads look a session up by id, by entity and type, or by parent. Like the message DAO,
 * IMDataBaseImp returns the Room DAO directly under this type.
 */
package com.zenravan.im.android.core.db;

import com.zenravan.im.android.core.db.entity.Session;

import java.util.List;

/**
 * Local store of session rows; implemented over Room by internal.room.dao.SessionDao_Impl.
 */
public interface IMSessionDao {

    void insertOrReplace(List<Session> session);

    void insertOrIgnore(List<Session> session);

    int delete(List<Session> session);

    void update(Session msg);

    void deleteById(long id);

    void updateTop(long id, long topTimestamp);

    void updateStatus(long id, int status);

    void updateDraft(long id, String draft);

    void updateUnread(long id, int unReadCount);

    void updateMemberSyncTime(long id, long memberSyncTime);

    void updateMsgSyncTime(long id, long msgSyncTime);

    void updateMemberCount(long id, int memberCount);

    void updateAllMsgRead();

    void updateUnReadCountById(long id, int unReadCount);

    List<Session> findAll(int type);

    /**
     * Both parent lookups take a limit and an upper bound on mTime alongside the parent id.
     */
    List<Session> findAllByParentId(long parentId, int limit, long maxMTime);

    List<Session> findByParentId(long parentId, int limit, long maxMTime);

    Session findById(long id);

    Session findByEntityId(long entityId, int type);

    long findMsgSyncTime(long sessionId);

    long findMemberSyncTime(long sessionId);

    List<Session> findUnreadSessions(long parentId);
}
