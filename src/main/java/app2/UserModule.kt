/*
 * Adapts the IM core's user module to the app's user API. Signal 101 triggers an offline message
 * sync instead of the default handling. A single-user query picks that user out of the response
 * through UserQueryFunction. A multi-user query sends at most 300 ids joined by commas, and
 * BatchUserFetcher stores that batch and calls queryServerUsers again with the rest, so 650 ids go
 * out as 300, 300 and 50.
 */
package app2

import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes

import functions.asFlatMapper

import io.reactivex.Flowable
import app.AppSession
import app.ui.handlers.ActionAdapter2
import app.ui.handlers.TabActionWrapper
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.module.internal.DefaultUserModule

internal class UserModule : DefaultUserModule() {
    override fun onSignalReceived(event: Int, data: String) {
        when (event) {
            101 -> {
                IMCoreManager.getMessageModule().syncOfflineMessages()
                return
            }
        }
        super.onSignalReceived(event, data)
    }

    override fun queryServerUser(userId: Long): Flowable<User> {
        return AppSession.userApi
            .queryUsers(userId.toString())
            .flatMap(TabActionWrapper(UserQueryFunction(userId), 7).asFlatMapper<QueryUsersRes, User>())
    }

    override fun queryServerUsers(userIds: Set<Long>): Flowable<Map<Long, User>> {
        // first suppresses the comma before the first id; for example, ids 7 and 9 give "7,9".
        var first = true
        // 每次最多查询 300 个用户，其余留到下一批
        val firstBatch = LinkedHashSet<Long>()
        val pendingIds = LinkedHashSet<Long>()
        // Ids are split in the set's iteration order, so that order decides which ids fall within
        // the first 300.
        userIds.forEachIndexed { idx, it ->
            if (idx < 300) {
                firstBatch.add(it)
            } else {
                pendingIds.add(it)
            }
        }

        val sb = StringBuilder()
        for (id in firstBatch) {
            if (first) {
                first = false
            } else {
                sb.append(",")
            }
            sb.append(id)
        }
        return AppSession.userApi
            .queryUsers(sb.toString())
            .flatMap(ActionAdapter2(BatchUserFetcher(pendingIds, this), 12).asFlatMapper<QueryUsersRes, Map<Long, User>>())
    }
}
