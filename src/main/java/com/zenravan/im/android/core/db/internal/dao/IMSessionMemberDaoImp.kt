/*
 * Implements IMSessionMemberDao on top of the sessionMemberDao() of the injected IMRoomDataBase.
 * Every query and insert is passed straight through with its arguments unchanged. Only delete adds
 * logic: it turns a removal into a flag change followed by a write-back. Deleted members therefore
 * remain as rows, and the read methods return whatever the Room queries select.
 */
package com.zenravan.im.android.core.db.internal.dao

import com.zenravan.im.android.core.db.IMSessionMemberDao
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.internal.room.IMRoomDataBase

internal class IMSessionMemberDaoImp(private val roomDatabase: IMRoomDataBase) : IMSessionMemberDao {

    // Soft delete: members are flagged as deleted and written back instead of being removed
    override fun delete(members: List<SessionMember>) {
        // An empty list returns before any database call is made.
        if (members.isEmpty()) return
        members.forEach {
            // The flag is set on the caller's own objects, so those instances stay marked as
            // deleted after the call.
            it.deleted = 1
        }
        // The flagged members are stored through the same Room insertOrReplace call that the
        // public insertOrReplace forwards to.
        roomDatabase.sessionMemberDao().insertOrReplace(members)
    }

    override fun findBySessionId(sessionId: Long): List<SessionMember>  = roomDatabase.sessionMemberDao().findBySessionId(sessionId)

    /**
     * Offset and limit reach the Room query as given; the ordering by role is defined there.
     */
    override fun findBySessionIdSortByRole(sessionId: Long, offset: Int, limit: Int): List<SessionMember>  = roomDatabase.sessionMemberDao().findBySessionIdSortByRole(sessionId, offset, limit)

    override fun findSessionMember(sessionId: Long, userId: Long): SessionMember?  = roomDatabase.sessionMemberDao().findSessionMember(sessionId, userId)

    override fun findSessionMemberCount(sessionId: Long): Int  = roomDatabase.sessionMemberDao().findSessionMemberCount(sessionId)

    override fun findSessionMembers(sessionId: Long, userIds: Set<Long>): List<SessionMember>  = roomDatabase.sessionMemberDao().findSessionMembers(sessionId, userIds)

    override fun insertOrIgnore(members: List<SessionMember>) {
        roomDatabase.sessionMemberDao().insertOrIgnore(members)
    }

    override fun insertOrReplace(members: List<SessionMember>) {
        roomDatabase.sessionMemberDao().insertOrReplace(members)
    }

    override fun findBySessionId(sessionId: Long, offset: Int, limit: Int): List<SessionMember> = roomDatabase.sessionMemberDao().findBySessionId(sessionId, offset, limit)
}
