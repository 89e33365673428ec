package mapper

import app.kotlin.Pair
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.User
import io.reactivex.Flowable

/** Pairs a loaded user with its contact record (kind 1: the contact looked up by the user's id). */
class UserQueryMapper(private val kind: Int) : (User) -> Flowable<Pair<User, Contact>> {
    override fun invoke(user: User): Flowable<Pair<User, Contact>> =
        IMCoreManager.contactModule.queryContactByUserId(user.id).map { Pair(user, it) }
}
