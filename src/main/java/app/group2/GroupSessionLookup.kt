/*
 * Turns a group query result into a Flowable of (session, group) pairs. It loads the group's
 * session by its id, then flat-maps each emitted session through GroupActionHandler kind 0,
 * wrapped in ListenerDispatcher.
 */
package app.group2

import com.veldevio.sirius.repository.api.group.vo.GroupVo

import com.zenravan.im.android.core.db.entity.Session

import functions.asFlatMapper

import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.zenravan.im.android.core.IMCoreManager

/** Looks up the group's session and maps it through [GroupActionHandler]. */
class GroupSessionLookup : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val res = p0 as QueryGroupRes
        val group = res.group
        val session = IMCoreManager.getMessageModule().getSession(group.sessionId)
        val handler = GroupActionHandler(group, 0)
        return session.flatMap(ListenerDispatcher(handler, 0).asFlatMapper<Session, Pair<Session, GroupVo>>())
    }
}
