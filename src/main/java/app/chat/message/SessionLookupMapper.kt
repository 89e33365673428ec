/*
 * Maps a lookup result to a flow. Kind 0 treats the input as a Group and emits its session id. Any
 * other kind treats it as a list response of contacts.
 */
package app.chat.message

import io.reactivex.Flowable
import app.contact.ContactUserJoiner
import com.veldevio.sirius.repository.api.contact.vo.ContactVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Group

class SessionLookupMapper(val kind: Int) : (Any) -> Flowable<*> {
  override fun invoke(it: Any): Flowable<*> {
    when (kind) {
      0 -> return Flowable.just((it as Group).sessionId)
      else -> {
        val resultList = mutableListOf<Contact>()
        // A set, so a user id that appears more than once is queried only once.
        val set = mutableSetOf<Long>()
        (it as ListVo<ContactVo>).data.forEach {
          resultList.add(it.toContact())
          set.add(it.id)
        }
        return if (resultList.size > 0) {
          // Contacts are saved to the database before their users are queried and joined with them
          // through ContactUserJoiner. An empty response emits an empty list and skips the
          // database.
          IMCoreManager.imDataBase.contactDao().insertOrReplace(resultList)
          IMCoreManager.userModule.queryUsers(set).flatMap(ContactUserJoiner(resultList))
        } else Flowable.just(emptyList<Contact>())
      }
    }
  }
}
