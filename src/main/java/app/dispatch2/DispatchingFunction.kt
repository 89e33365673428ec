/*
 * Picks one of three transforms by kind. Kind 0 stores the bound contact and emits it, and kind 1
 * emits the two contact lists joined in order. Every other kind asks the popup whether a pair is
 * excluded.
 */
package app.dispatch2

import io.reactivex.Flowable
import app.EventType
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup

class DispatchingFunction(private val target: Any?, private val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                return DispatchingFunction_invoke(target as Contact, p1 as Contact)
            }
            1 -> return Flowable.just((target as List<Contact>) + (p1 as List<Contact>))
        }
        return IMAtSessionMemberPopup.isExcludedMember(target as IMAtSessionMemberPopup, p1 as Pair<*, *>)
    }
}

/**
 * newContact is never read, so the contact stored, posted and emitted is always the one bound as
 * target.
 */
private fun DispatchingFunction_invoke(contact: Contact, newContact: Contact): Any {
    val contactDao = IMCoreManager.getImDataBase().contactDao()
    contactDao.insertOrReplace(listOf(contact))
    XEventBus.post(EventType.RelationUpdate.value, contact)
    return Flowable.just(contact)
}
