package app.rx

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import io.reactivex.Flowable

/**
 * A flatMap step of the group screens: a list of session members becomes the list of
 * (member, user) pairs, the users loaded in one query; members without a user are left out and
 * the order is kept. [kind] names the call site.
 */
class CounterSource(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Flowable<List<Pair<SessionMember, User>>> {
        @Suppress("UNCHECKED_CAST")
        val members = value as List<SessionMember>
        val ids = members.mapTo(LinkedHashSet()) { it.userId }
        return IMCoreManager.userModule.queryUsers(ids).map { users ->
            members.mapNotNull { member -> users[member.userId]?.let { Pair(member, it) } }
        }
    }
}
