package app.relation

import app.ContactRelation
import com.zenravan.im.android.core.IMCoreManager
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Runs after the server took a block or unblock: stores the contact's new relation in the local
 * database (blocking replaces the relation with Black, unblocking clears it), then completes.
 * [retries] is how many times a failed local write is tried again.
 */
class BlockRelationRequest(
    private val contactId: Long,
    private val block: Boolean,
    private val retries: Int,
) : FlowableOnSubscribe<Void> {
    override fun subscribe(emitter: FlowableEmitter<Void>) {
        var left = retries
        while (true) {
            try {
                val dao = IMCoreManager.getImDataBase().contactDao()
                val contact = dao.findByUserId(contactId)
                if (contact != null) {
                    contact.relation = if (block) ContactRelation.Black.value else 0
                    dao.insertOrReplace(listOf(contact))
                }
                emitter.onComplete()
                return
            } catch (e: Exception) {
                if (left-- <= 0) {
                    emitter.onError(e)
                    return
                }
            }
        }
    }
}
