/*
 * Converts each ContactVo in a list response to a Contact and returns the resulting list wrapped
 * in a single-item Flowable, typed as Any.
 */
package app2

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.contact.vo.ContactVo
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.db.entity.Contact

class ContactListMapper : Function1<ListVo<ContactVo>, Any> {
    override fun invoke(res: ListVo<ContactVo>): Any {
        var contactList = arrayListOf<Contact>()
        for (contactVo in res.data as List<ContactVo>) {
            contactList.add(contactVo.toContact())
        }
        var o = Flowable.just(contactList)
        return o
    }

}
