package app.contact

import app.ContactRelation
import com.zenravan.im.android.core.IMCoreManager
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Runs after the server took a follow or unfollow: sets or clears the Fellow bit of the stored
 * contact, keeping its other bits, then completes.
 */
class FellowRelationToggler(private val contactId: Long, private val follow: Boolean) : FlowableOnSubscribe<Void> {
    override fun subscribe(emitter: FlowableEmitter<Void>) {
        val dao = IMCoreManager.getImDataBase().contactDao()
        val contact = dao.findByUserId(contactId)
        if (contact != null) {
            contact.relation = if (follow) {
                contact.relation or ContactRelation.Fellow.value
            } else {
                contact.relation and ContactRelation.Fellow.value.inv()
            }
            dao.insertOrReplace(listOf(contact))
        }
        emitter.onComplete()
    }
}
