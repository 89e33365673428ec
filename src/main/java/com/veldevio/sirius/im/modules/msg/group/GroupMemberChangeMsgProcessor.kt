/*
 * Applies group membership change messages to the local member table and keeps the session's
 * cached member count in step. For each received message, reprocessed ones included, it decodes
 * the payload and adds, revives, removes or re-roles the member by type. It then recounts members
 * and, only if the count differs, updates the session and posts a SessionUpdate event.
 */
package com.veldevio.sirius.im.modules.msg.group

import app2.MessageType
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class GroupMemberChangeMsgProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int {
        return MessageType.GroupMemberChangeMsg.value
    }

    /**
     * Always true, so changes are applied again on reprocessing; the branches below look up the
     * existing row first, so a repeat insert does not duplicate it.
     */
    override fun needReprocess(msg: Message): Boolean {
        return true
    }

    /**
     * super.received runs before the member table is touched; undecodable content then ends
     * processing.
     */
    override fun received(msg: Message, reprocess: Boolean) {
        super.received(msg, reprocess)
        val change = GroupMemberChangeMsg.fromJson3(msg.content ?: "") ?: return
        // Type 1 adds a member: with no row a new one is inserted using the message's cTime, a row
        // with deleted equal to 1 is revived, and a live row ends processing before the recount.
        if (change.type == 1) {
            val findSessionMember = IMCoreManager.getImDataBase().sessionMemberDao().findSessionMember(msg.sessionId, change.user.id)
            if (findSessionMember == null) {
                val sessionMember = SessionMember(
                        msg.sessionId, change.user.id, change.role, 0, 0,
                        null, null, null, msg.cTime, msg.cTime,
                        0
                )
                IMCoreManager.getImDataBase().sessionMemberDao().insertOrReplace(listOf(sessionMember))
            } else if (findSessionMember.deleted != 1) {
                return
            } else {
                findSessionMember.deleted = 0
                IMCoreManager.getImDataBase().sessionMemberDao().insertOrReplace(listOf(findSessionMember))
            }
        } else if (change.type == 2 || change.type == 3) {
            val findSessionMember = IMCoreManager.getImDataBase().sessionMemberDao().findSessionMember(msg.sessionId, change.user.id)
                    ?: return
            // The member is flagged deleted (soft delete), which the member count below leaves out.
            IMCoreManager.getImDataBase().sessionMemberDao().delete(listOf(findSessionMember))
        } else if (change.type == 4 || change.type == 5) {
            val findSessionMember = IMCoreManager.getImDataBase().sessionMemberDao().findSessionMember(msg.sessionId, change.user.id)
                    ?: return
            findSessionMember.role = change.role
            IMCoreManager.getImDataBase().sessionMemberDao().insertOrReplace(listOf(findSessionMember))
        } else {
            // Any other type is ignored, skipping the recount.
            return
        }
        // E.g. a cached memberCount of 10 and a recount of 11 stores 11 and posts the event, while
        // 10 and 10 does nothing; a missing session is skipped.
        val findSessionMemberCount = IMCoreManager.getDb().sessionMemberDao().findSessionMemberCount(msg.sessionId)
        val session = IMCoreManager.getDb().sessionDao().findById(msg.sessionId)
        if (session != null && session.memberCount != findSessionMemberCount) {
            session.memberCount = findSessionMemberCount
            IMCoreManager.getDb().sessionDao().update(session)
            XEventBus.post(IMEvent.SessionUpdate.getValue(), session)
        }
    }
}
