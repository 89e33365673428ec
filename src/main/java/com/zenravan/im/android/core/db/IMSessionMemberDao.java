/*
 * Declares the local reads and writes for the members of a session, addressed by session id and
 * user id; two of the reads page by offset and limit.
 */
package com.zenravan.im.android.core.db;

import com.zenravan.im.android.core.db.entity.SessionMember;

import java.util.List;
import java.util.Set;

/**
 * Members of group sessions. delete only flags the members as deleted.
 */
public interface IMSessionMemberDao {

    void delete(List<SessionMember> members);

    List<SessionMember> findBySessionId(long sessionId);

    List<SessionMember> findBySessionId(long sessionId, int offset, int limit);

    List<SessionMember> findBySessionIdSortByRole(long sessionId, int offset, int limit);

    SessionMember findSessionMember(long sessionId, long userId);

    int findSessionMemberCount(long sessionId);

    /**
     * Taking a Set means each user id is asked for only once.
     */
    List<SessionMember> findSessionMembers(long sessionId, Set<Long> userIds);

    void insertOrIgnore(List<SessionMember> members);

    void insertOrReplace(List<SessionMember> members);
}
