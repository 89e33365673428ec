/*
 * Handles one batch response of a chunked user query. It converts every returned user, saves them
 * all to the local user table in one insertOrReplace, and collects them into a map keyed by id.
 * When ids remain, it asks the UserModule for the next batch and passes this batch's map to
 * GroupActionHandler in the flatMap over that result. When no ids remain, it emits the map alone.
 */
package app2

import functions.asFlatMapper

import io.reactivex.Flowable
import app.group2.GroupActionHandler
import app.group2.ListenerDispatcher
import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.User

/**
 * pendingIds holds the ids beyond the current batch. Each call to queryServerUsers takes up to 300
 * of them, so the chain ends with the batch that leaves none.
 */
internal class BatchUserFetcher(private val pendingIds: LinkedHashSet<Long>, private val userModule: UserModule) :
    (QueryUsersRes) -> Any? {
    override fun invoke(res: QueryUsersRes): Any? {
        val dbUpdateUsers = mutableListOf<User>()
        val cachedUsers = mutableMapOf<Long, User>()
        // A user the server omits is simply absent from the map. If an id appears twice, the last
        // user with that id wins.
        for (vo in res.users) {
            val user = vo.toUser()
            // Keyed by user.id.
            cachedUsers[user.id] = user
            dbUpdateUsers.add(user)
        }
        // Users are stored before the map is emitted, so local readers already see them when the
        // stream delivers.
        IMCoreManager.getImDataBase().userDao()
            .insertOrReplace(dbUpdateUsers)
        // 剩余的用户继续分批查询，并与本批结果合并
        return if (pendingIds.isEmpty()) {
            Flowable.just(cachedUsers)
        } else {
            userModule.queryServerUsers(pendingIds)
                .flatMap(ListenerDispatcher(GroupActionHandler(cachedUsers, 5), 12).asFlatMapper<Map<Long, User>, Map<Long, User>>())
        }
    }
}
