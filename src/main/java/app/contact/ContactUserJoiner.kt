/*
 * Pairs each contact with its user from a map keyed by id, keeping contact order and skipping
 * contacts with no matching user, so 3 contacts with 2 matches emit one list of 2.
 */
package app.contact

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.User

internal class ContactUserJoiner(
    private val contacts: List<Contact>
) : Function1<Map<Long, User>, Flowable<List<Pair<Contact, BasisUserVo>>>> {

    override fun invoke(userMap: Map<Long, User>): Flowable<List<Pair<Contact, BasisUserVo>>> {
        val output = ArrayList<Pair<Contact, BasisUserVo>>()
        for (contact in contacts) {
            val user = userMap[contact.id] ?: continue
            val vo = BasisUserVo.fromUser(user)
            output.add(Pair(contact, vo))
        }
        return Flowable.just(output)
    }
}
