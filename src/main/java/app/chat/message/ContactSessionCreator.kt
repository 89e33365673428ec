/*
 * Resolves a contact to a session id. A contact that already has a sessionId emits it at once.
 * Otherwise a session is created through the contact API for the current user and the contact, and
 * the response goes through CategoryFetchFunction(1), whose result is cast to Flowable<Long>.
 */
package app.chat.message

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.contact.vo.ContactSessionCreateVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Contact
import app.AppSession
import app.emoji2.CategoryFetchFunction

class ContactSessionCreator : (Contact) -> Flowable<Long> {
  override fun invoke(c: Contact): Flowable<Long> {
    return if (c.sessionId == null) AppSession.contactApi.createContactSession(
      ContactSessionCreateVo(
        IMCoreManager.uId,
        c.id
      )
    ).flatMap { CategoryFetchFunction(1).invoke(it) as Flowable<Long> } else Flowable.just(
      c.sessionId!!
    )
  }
}
