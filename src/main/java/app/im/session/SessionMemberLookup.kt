/*
 * Maps an incoming value according to kind. Kind 0 queries the users behind a member list. Kind 1
 * passes a Message to IMInputLayout.n, and any other kind passes a SessionVo to DefaultIMApi.j.
 */
package app.im.session

import com.zenravan.im.android.core.db.entity.User

import functions.asFlatMapper

import app.group2.GroupActionHandler
import app.group2.ListenerDispatcher
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.api.vo.SessionVo
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout

class SessionMemberLookup(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val members = value as List<SessionMember>
                // 查询除自己以外的成员对应的用户
                val userIds = LinkedHashSet<Long>()
                for (member in members) {
                    if (member.userId != IMCoreManager.uId) {
                        userIds.add(member.userId)
                    }
                }
                // The queried Map<Long, User> is flat-mapped into a Pair of lists by a
                // ListenerDispatcher. That dispatcher wraps a GroupActionHandler built from the
                // full member list, including the current user.
                return IMCoreManager.userModule.queryUsers(userIds).flatMap(
                    ListenerDispatcher(
                        GroupActionHandler(members, 3),
                        6
                    ).asFlatMapper<Map<Long, User>, Pair<List<*>, List<*>>>()
                )
            }
            1 -> return IMInputLayout.n(value as Message)
            else -> return DefaultIMApi.j(value as SessionVo)
        }
    }
}
