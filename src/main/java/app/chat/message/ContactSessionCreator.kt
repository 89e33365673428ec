package app.chat.message

import com.veldevio.sirius.repository.api.contact.vo.ContactSessionCreateVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Contact
import app.AppSession
import app.emoji2.CategoryFetchFunction

class ContactSessionCreator : (Contact) -> C7.c_2<*> {
  override fun invoke(c: Contact): C7.c_2<*> {
    // A contact without a session gets one created through the contact API; an existing session id
    // passes straight through.
    return if (c.sessionId == null) AppSession.contactApi.createContactSession(
      ContactSessionCreateVo(
        IMCoreManager.uId,
        c.id
      )
    ).g(CategoryFetchFunction(1)) else C7.c_2.h(
      c.sessionId
    )
  }
}
