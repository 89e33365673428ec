package app.share

import app.AppSession
import app.group2.GroupActionHandler
import app.group2.ListenerDispatcher
import com.veldevio.sirius.repository.api.contact.vo.ContactSessionCreateVo
import com.veldevio.sirius.repository.api.contact.vo.ContactVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.vo.SessionVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import functions.asFlatMapper

/**
 * The contact picked in ContactPickerDialog becomes a share target: its chat session is loaded
 * (or created through the contact API, as ContactDetailFragment.openChat does) and handed to the
 * share sheet like a session picked from its list.
 */
class ContactSelectCallback(private val bottomSheet: ShareBottomSheet) {
    fun onContactSelected(contact: ContactVo) {
        val subscriber = object : BaseSubscriber<Session?>() {
            override fun onNext(session: Session?) {
                if (session != null) ShareBottomSheet.onSessionSelected(bottomSheet, session)
            }
        }
        val sessionId = contact.sessionId
        val request = if (sessionId != null) {
            IMCoreManager.messageModule.getSession(sessionId).map<Session?> { it }
        } else {
            AppSession.contactApi
                .createContactSession(ContactSessionCreateVo(IMCoreManager.uId, contact.id))
                .flatMap(ListenerDispatcher(GroupActionHandler(contact.toContact(), 6), 13).asFlatMapper<SessionVo, Session?>())
        }
        request.compose(RxTransform.flowableToMain()).subscribe(subscriber)
    }
}
