/*
 * Maps a user id to the name shown for the user in this message's session. The special User.all id
 * gets its own nickname. An id missing from users gets an empty string. Otherwise the user and the
 * session member record, which may be null, go to IMUIManager.nicknameForSessionMember.
 */
package app.chat.search

import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.manager.IMUIManager

class NicknameLambda(
    private val users: Map<Long, User>,
    private val membersBySession: Map<Long, List<SessionMember>>,
    private val message: Message
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {

        // The argument must be a non-null Long, or the cast throws.
        val key = p1 as Long

        if (key == User.all.id) {
            return User.all.nickname
        }

        val user = users[key]
            ?: return ""

        val sessionId: Long = message.sessionId
        val members = membersBySession[sessionId] ?: listOf()
        // A session with no member list, or no entry for this user, leaves member null.
        val member = members.firstOrNull { it.userId == key }

        return IMUIManager.nicknameForSessionMember(user, member)
    }
}
