/*
 * Casts its argument to a Contact and returns a one-item Flowable pairing the fixed user with that
 * contact.
 */
package app.dispatch2

import io.reactivex.Flowable
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.User

class ContactPairFunction(private val user: User) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val contact = p1 as Contact
        return Flowable.just(Pair(user, contact))
    }

}
