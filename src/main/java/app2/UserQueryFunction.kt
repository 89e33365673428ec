package app2

import com.zenravan.im.android.core.db.entity.User

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes
import com.zenravan.im.android.core.IMCoreManager
import java.io.FileNotFoundException

/**
 * Looks the user up by userId in the listed users. A found user is stored locally before being
 * emitted; a missing one becomes a FileNotFoundException error.
 */
internal class UserQueryFunction(private val userId: Long) : (QueryUsersRes) -> Any? {
    override fun invoke(res: QueryUsersRes): Any? {
        val user = res.users.firstOrNull { it.id == userId }?.toUser()
        if (user != null) {
            IMCoreManager.getImDataBase().userDao().insertOrReplace(listOf(user))
            return Flowable.just(user)
        } else {
            return Flowable.error<User>(FileNotFoundException())
        }
    }
}
