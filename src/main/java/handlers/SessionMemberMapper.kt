package handlers

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Pairs each session member with its user, in the members' order. A member whose user can't be
 * found is left out.
 */
class SessionMemberMapper : Function<List<SessionMember>, Publisher<List<Pair<SessionMember, User>>>> {
    override fun apply(members: List<SessionMember>): Publisher<List<Pair<SessionMember, User>>> {
        if (members.isEmpty()) return Flowable.just(emptyList())
        return IMCoreManager.getUserModule().queryUsers(members.map { it.userId }.toSet()).map { users ->
            members.mapNotNull { member -> users[member.userId]?.let { Pair(member, it) } }
        }
    }
}
