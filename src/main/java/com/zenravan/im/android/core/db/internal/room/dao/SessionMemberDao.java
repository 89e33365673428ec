/*
 * Room data-access interface over the session_member table: it reads a session's members in pages
 * or by user ID, counts the members not marked deleted, bulk-inserts, and removes members of one
 * session by user ID.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenravan.im.android.core.db.entity.SessionMember;

import java.util.List;
import java.util.Set;

@Dao
public interface SessionMemberDao {

    /**
     * SQLite reads "LIMIT a, b" as offset a, count b, so offset 20 and limit 10 return rows 21 to
     * 30, highest role first and oldest first within a role.
     */
    @Query("SELECT * FROM session_member WHERE session_id = :sId ORDER BY role DESC, c_time ASC LIMIT :offset , :limit")
    List<SessionMember> findBySessionIdSortByRole(long sId, int offset, int limit);

    @Query("SELECT * FROM session_member WHERE session_id = :sId")
    List<SessionMember> findBySessionId(long sId);

    /**
     * With no ORDER BY, SQLite does not define which rows fall on each page.
     */
    @Query("SELECT * FROM session_member WHERE session_id = :sId LIMIT :limit OFFSET :offset ")
    List<SessionMember> findBySessionId(long sId, int offset, int limit);

    /**
     * Only rows with deleted = 0 are counted, while the find queries also return deleted rows.
     */
    @Query("SELECT count(*) FROM session_member WHERE session_id = :sId AND deleted = 0")
    int findSessionMemberCount(long sId);

    /**
     * On a key conflict the stored row is kept and the new one skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOrIgnore(List<SessionMember> sessionMembers);

    /**
     * On a key conflict the stored row is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(List<SessionMember> sessionMembers);

    @Query("DELETE FROM session_member WHERE session_id =:sId AND user_id IN (:uIds)")
    void deleteBySIdAndUIds(long sId, Set<Long> uIds);

    /**
     * Room returns null when no row matches.
     */
    @Query("select * FROM session_member WHERE session_id IN(:sId) AND user_id =:uId")
    SessionMember findSessionMember(long sId, long uId);

    @Query("select * FROM session_member WHERE session_id IN(:sId) AND user_id IN (:uId)")
    List<SessionMember> findSessionMembers(long sId, Set<Long> uId);
}
