package follow

import app.ContactRelation
import com.zenravan.im.android.core.IMCoreManager
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Runs after the server accepted a follow (or unfollow) of user [userId]: the stored contact gets
 * the Fellow bit set (or cleared), then the stream completes. A user with no stored contact is
 * left as it is. [kind] 0 is the follow button of a profile header.
 */
class FollowRequest(
    private val userId: Long,
    private val follow: Boolean,
    private val kind: Int
) : FlowableOnSubscribe<Void> {
    override fun subscribe(emitter: FlowableEmitter<Void>) {
        val dao = IMCoreManager.getImDataBase().contactDao()
        val contact = dao.findByUserId(userId)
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
