/*
 * Declares the queries and writes the core runs on locally stored messages. They cover lookups by
 * id within a session, paging around an anchor message, unread and mention lookups, send-status
 * and read-flag updates, deletions by id, session or creation-time range, and text search.
 * IMDataBaseImp hands out the Room message DAO itself as this interface, so these calls reach the
 * database with no wrapper and work only while it is open.
 */
package com.zenravan.im.android.core.db;

import com.zenravan.im.android.core.db.entity.Message;

import java.util.List;

/**
 * Local store of message rows; implemented over Room by internal.room.dao.MessageDao_Impl.
 */
public interface IMMessageDao {

    void delete(List<Message> arg0);

    void deleteByCTimeExclude(long id, long cTimeFrom, long cTimeTo);

    void deleteByCTimeInclude(long id, long cTimeFrom, long cTimeTo);

    void deleteBySessionId(long id);

    void deleteBySessionIdAndMessageIds(long sessionId, List<Long> msgIds);

    void deleteBySessionIdAndTimeRange(long sessionId, long cTimeFrom, long cTimeTo);

    void deleteBySessionIds(List<Long> id);

    List<Message> findAllByReferMsgIds(List<Long> mIds, long sessionId);

    List<Message> findAllServerUnreadMessages(int msgOperationMask, int readMsgFlag);

    List<Message> findAllUnreadMessages(int readMsgFlag);

    List<Message> findAllUnreadMessagesBySessionId(long sessionId, int readMsgFlag);

    List<Message> findAllUnreadMessagesBySessionIds(List<Long> sessionIds, int readMsgFlag);

    /**
     * findById matches the id together with the sender's user id and the session id, while
     * findByMsgId needs only an id and a session id.
     */
    Message findById(long id, long fromUId, long sessionId);

    Message findByMsgId(long id, long sessionId);

    List<Message> findByMsgIds(List<Long> mIds, long sessionId);

    List<Message> findByReferMsgId(long mId, long sessionId);

    List<Message> findByReferMsgIds(List<Long> rIds, long sessionId);

    List<Message> findByTimeRange(long sessionId, long cTimeFrom, long cTimeTo, int limit, List<Long> seqIds);

    Message findLastMessageBySessionId(long sessionId);

    List<Message> findLatestMessagesByType(int type, int limit, int offset);

    /**
     * Both paging reads take the anchor message id, a type array, a start time and a limit; they
     * take an Integer array where search takes a List.
     */
    List<Message> findNewerMessage(long sessionId, long mId, Integer[] type, long timeFrom, int limit);

    List<Message> findOlderMessage(long sessionId, long mId, Integer[] type, long timeFrom, int limit);

    Message findOldestUnreadMessage(long sessionId, int readMsgFlag);

    List<Message> findSendingMessages(int msgSendStatus);

    List<Message> findSessionAtMeUnreadMessages(long sessionId, int readMsgFlag);

    List<Message> findSessionsAtMeUnreadMessages(List<Long> ids, int readMsgFlag);

    int getUnReadCount(long sessionId, int readMsgFlag);

    /**
     * Both inserts take a batch; the names follow SQLite's OR IGNORE and OR REPLACE conflict
     * clauses, which SessionMemberDao_Impl spells out for members.
     */
    void insertOrIgnore(List<Message> args);

    void insertOrReplace(List<Message> args);

    void resetSendingMsg(int curSendStatus, int toSendStatus);

    /**
     * The four search overloads differ only in whether a session id and a type list are passed;
     * each one takes the text plus limit and offset for paging.
     */
    List<Message> search(long sessionId, List<Integer> types, String content, int limit, int offset);

    void update(List<Message> args);

    void updateAllMsgRead(int readMsgFlag);

    void updateAllMsgReadBySessionIds(List<Long> sessionIds, int readMsgFlag);

    void updateMsgData(long toUId, long id, long sessionId, String data);

    void updateOperationStatus(long sessionId, List<Long> mIds, int msgOperationMask);

    void updateSendStatus(long toUId, long id, int sendStatus, long sessionId);

    void updateStatusBySessionId(long sessionId, int msgOperationMask);

    List<Message> search(long sessionId, String content, int limit, int offset);

    List<Message> search(List<Integer> types, String content, int limit, int offset);

    List<Message> search(String content, int limit, int offset);
}
