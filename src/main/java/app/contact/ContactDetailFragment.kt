/*
 * Base fragment for contact screens that turns block, follow, report and open-chat actions into
 * contact-API or IM-core calls. Each action builds a subscriber, subscribes it to a Flowable
 * switched to the main thread, and registers it with addSubscriber. Block and follow API calls are
 * chained to a relation-updating Flowable. On completion the subscribers change the contact's
 * relation locally and post a RelationUpdate event, which this fragment also observes. Dialogs ask
 * for confirmation before blocking and unfollowing, and route the confirm click back through
 * companion functions.
 */
package app.contact

import app.relation.BlockRelationRequest
import android.view.View
import androidx.core.content.ContextCompat
import app.AppSession
import app.ContactRelation
import app.EventType
import app.chat.message.BaseLocationFragment
import app.group2.GroupActionHandler
import app.group2.ListenerDispatcher
import functions.asFlatMapper
import com.zenravan.im.android.core.api.vo.SessionVo
import app.moment.TypedObserver
import app.ui.dialog.ListBottomSheet
import app.user.profile.UserProfileFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.contact.vo.BlackVo
import com.veldevio.sirius.repository.api.contact.vo.ContactSessionCreateVo
import com.veldevio.sirius.repository.api.contact.vo.FollowVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMUIManager

open class ContactDetailFragment : BaseLocationFragment() {
    /**
     * concatWith starts the BlockRelationRequest emitter only after the blacklist call completes,
     * and an error in the API call stops the chain before it reaches
     * ContactBlockSubscriber.onError. Both branches share one subscriber, whose blocking flag
     * decides the message and relation written on completion.
     */
    private fun setBlocked(contact: Contact, block: Boolean) {
        val blackVo = BlackVo(IMCoreManager.uId, contact.id)
        val contactBlockSubscriber = ContactBlockSubscriber(block, this, contact)
        if (block) {
            AppSession.contactApi
                .addToBlacklist(blackVo)
                .concatWith(Flowable.create(BlockRelationRequest(contact.id, true, 1), BackpressureStrategy.BUFFER))
                .compose(RxTransform.flowableToMain())
                .subscribe(contactBlockSubscriber)
            addSubscriber(contactBlockSubscriber)
            return
        }
        AppSession.contactApi
            .removeFromBlacklist(blackVo)
            .concatWith(Flowable.create(BlockRelationRequest(contact.id, false, 1), BackpressureStrategy.BUFFER))
            .compose(RxTransform.flowableToMain())
            .subscribe(contactBlockSubscriber)
        addSubscriber(contactBlockSubscriber)
    }

    /**
     * Same shape as setBlocked, with follow or unfollow followed by FellowRelationToggler, both
     * feeding ContactFollowSubscriber.
     */
    private fun setFollowed(contact: Contact, follow: Boolean) {
        val followVo = FollowVo(IMCoreManager.uId, contact.id)
        val contactFollowSubscriber = ContactFollowSubscriber(follow, this, contact)
        if (follow) {
            AppSession.contactApi
                .follow(followVo)
                .concatWith(Flowable.create(FellowRelationToggler(contact.id, true), BackpressureStrategy.BUFFER))
                .compose(RxTransform.flowableToMain())
                .subscribe(contactFollowSubscriber)
            addSubscriber(contactFollowSubscriber)
            return
        }
        AppSession.contactApi
            .unfollow(followVo)
            .concatWith(Flowable.create(FellowRelationToggler(contact.id, false), BackpressureStrategy.BUFFER))
            .compose(RxTransform.flowableToMain())
            .subscribe(contactFollowSubscriber)
        addSubscriber(contactFollowSubscriber)
    }

    /**
     * Pushes a loaded contact into the profile fragment; a null result is ignored.
     */
    class ContactLoadSubscriber(private val fragment: UserProfileFragment) : BaseSubscriber<Contact?>() {
        override fun onNext(contact: Contact?) {
            if (contact != null) {
                fragment.updateContact(contact)
            }
        }
    }

    /**
     * Work happens only on completion, and emitted items are ignored. Blocking sets relation to
     * the Black value outright, which drops any follow bit. Unblocking resets relation to 0.
     */
    class ContactBlockSubscriber(private val blocking: Boolean, private val fragment: ContactDetailFragment, private val contact: Contact) : BaseSubscriber<Void?>() {
        
        override fun onNext(t: Void?) {
            
        }

        override fun onComplete() {
            super.onComplete()
            val contactDetailFragment = fragment
            val target = contact
            if (blocking) {
                contactDetailFragment.showMessageRes(R.string.blocked)
                target.relation = ContactRelation.Black.value
            } else {
                contactDetailFragment.showMessageRes(R.string.unblocked)
                target.relation = 0
            }
            XEventBus.post(EventType.RelationUpdate.value, target)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            val contactDetailFragment = fragment
            if (e != null) {
                contactDetailFragment.showError(e)
            }
        }

        
    }

    /**
     * Unlike blocking, follow changes touch only the Fellow bit. Following ORs it in and
     * unfollowing ANDs with its inverse, so other bits such as Black are kept.
     */
    class ContactFollowSubscriber(private val following: Boolean, private val fragment: ContactDetailFragment, private val contact: Contact) : BaseSubscriber<Void?>() {
        override fun onComplete() {
            super.onComplete()
            val contactDetailFragment = fragment
            val target = contact
            if (following) {
                contactDetailFragment.showMessageRes(R.string.followed)
                target.relation = target.relation or ContactRelation.Fellow.value
            } else {
                contactDetailFragment.showMessageRes(R.string.unfollowed)
                target.relation = target.relation and ContactRelation.Fellow.value.inv()
            }
            XEventBus.post(EventType.RelationUpdate.value, target)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            val contactDetailFragment = fragment
            if (e != null) {
                contactDetailFragment.showError(e)
            }
        }

        override fun onNext(t: Void?) {
        }
    }

    override fun observeScrollToTop() {
        super.observeScrollToTop()
        // Registers a RelationUpdate observer bound to this fragment, so events posted by the
        // block and follow subscribers reach it.
        XEventBus.observe(this, EventType.RelationUpdate.value, TypedObserver(this, 1))
    }

    open fun onContactLoaded(contact: Contact) {}

    /**
     * Acting on one's own id is refused. Blocking asks for confirmation when the host is a
     * BaseActivity, and only the dialog's confirm view then calls setBlocked. With any other host
     * the block runs without a dialog. Unblocking never asks.
     */
    fun toggleBlock(contact: Contact, block: Boolean) {
        if (contact.id == IMCoreManager.uId) {
            showMessageRes(R.string.cannot_do_to_self)
            return
        }
        if (block) {
            val activity = requireActivity()
            val baseActivity = activity as? BaseActivity
            if (baseActivity != null) {
                val confirmText = ContextCompat.getString(requireContext(), R.string.confirm_block)
                BaseActivity.showSingleButtonDialog(baseActivity, confirmText, View.OnClickListener { view -> onBlockClick(this, contact, view) })
                return
            }
        }
        setBlocked(contact, block)
    }

    /**
     * Refused for oneself and for contacts with the Black bit set. Following runs at once.
     * Unfollowing needs dialog confirmation, which routes through onUnblockClick to
     * setFollowed(contact, false), and it does nothing at all if the host is not a BaseActivity.
     */
    fun requestFollow(contact: Contact, follow: Boolean) {
        if (contact.id == IMCoreManager.uId) {
            showMessageRes(R.string.cannot_do_to_self)
            return
        }
        if (contact.relation and ContactRelation.Black.value != 0) {
            showMessageRes(R.string.unblock_first)
            return
        }
        val followRequested = follow
        if (followRequested) {
            setFollowed(contact, followRequested)
            return
        }
        val activity = requireActivity()
        val baseActivity = activity as? BaseActivity ?: return
        val confirmText = ContextCompat.getString(requireContext(), R.string.confirm_unfollow)
        BaseActivity.showSingleButtonDialog(baseActivity, confirmText, View.OnClickListener { view -> onUnblockClick(this, contact, view) })
    }

    /**
     * Precondition: this instance must be a UserProfileFragment, since the cast throws otherwise.
     */
    fun loadContact(userID: Long) {
        val contactLoadSubscriber = ContactLoadSubscriber(this as UserProfileFragment)
        IMCoreManager.contactModule.queryContactByUserId(userID).compose(RxTransform.flowableToMain()).subscribe(contactLoadSubscriber)
        addSubscriber(contactLoadSubscriber)
    }

    /**
     * The menu shows either Block or Unblock, depending on the Black bit, plus Report.
     * ContactMenuHandler matches the tapped label against these same strings.
     */
    fun showContactMenu(contact: Contact) {
        val blockText = ContextCompat.getString(requireContext(), R.string.block)
        val unblockText = ContextCompat.getString(requireContext(), R.string.unblock)
        val str = if (contact.relation and ContactRelation.Black.value != 0) unblockText else blockText
        val reportText = ContextCompat.getString(requireContext(), R.string.report)
        ListBottomSheet.Launcher.show(requireContext(), listOf(*arrayOf<String>(str, reportText)), null, ContactMenuHandler(blockText, this, contact, unblockText, reportText))
    }

    /**
     * Uses the contact's existing session when sessionId is set. Otherwise it creates a session
     * through the contact API and maps the SessionVo to a Session, so both paths end in the same
     * subscriber, which opens it.
     */
    fun openChat(contact: Contact) {
        val sessionSubscriber: BaseSubscriber<Session?> = object : BaseSubscriber<Session?>() {
            override fun onNext(session: Session?) {
                if (session != null) {
                    this@ContactDetailFragment.openSession(session)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e != null) {
                    this@ContactDetailFragment.showError(e)
                }
            }
        }
        if (contact.sessionId != null) {
            IMCoreManager.messageModule.getSession(contact.sessionId!!).compose(RxTransform.flowableToMain()).subscribe(sessionSubscriber)
        } else {
            AppSession.contactApi
                .createContactSession(ContactSessionCreateVo(IMCoreManager.uId, contact.id))
                .flatMap(ListenerDispatcher(GroupActionHandler(contact, 6), 13).asFlatMapper<SessionVo, Session?>())
                .compose(RxTransform.flowableToMain())
                .subscribe(sessionSubscriber)
        }
        addSubscriber(sessionSubscriber)
    }

    /**
     * Does nothing when no page router is set.
     */
    open fun openSession(session: Session) {
        val pageRouter = IMUIManager.pageRouter
        if (pageRouter != null) {
            pageRouter.openSession(requireActivity(), session)
        }
    }

    companion object {
        /**
         * Only a click on the view with id third_text_2 counts as confirmation; other clicks in
         * the dialog do nothing.
         */
        fun onBlockClick(fragment: ContactDetailFragment, contact: Contact, view: View) {
            if (view.id == R.id.third_text_2) {
                fragment.setBlocked(contact, true)
            }
        }

        fun onUnblockClick(fragment: ContactDetailFragment, contact: Contact, view: View) {
            if (view.id == R.id.third_text_2) {
                fragment.setFollowed(contact, false)
            }
        }
    }
}
