/*
 * Changes the relation to one contact in two steps: the server call runs first, and concatWith
 * subscribes to the local relation step only after that call completes. The change to the
 * in-memory contact is held in a lambda that RelationSubscriber runs on completion. An error at
 * either step therefore leaves contact.relation as it was and posts nothing.
 */
package com.veldevio.sirius.ui.contact

import app.AppSession
import app.ContactRelation
import app.EventType
import app.contact.FellowRelationToggler
import app.relation.BlockRelationRequest
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.contact.vo.BlackVo
import com.veldevio.sirius.repository.api.contact.vo.FollowVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.event.XEventBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Base of the screens that face one other user or conversation (the chat screens through
 * BaseMessageActivity, the user preview and the contact chat settings): follow and block the
 * peer the way ContactDetailFragment does (a share of the peer's thing goes through BaseShareActivity), and post RelationUpdate with the changed contact.
 */
abstract class BaseRelationActivity : BaseShareActivity() {
    fun setFollowRelation(contact: Contact, follow: Boolean) {
        val vo = FollowVo(IMCoreManager.uId, contact.id)
        // Both branches send the same FollowVo of the current user id and the contact id; only the
        // endpoint differs.
        val request = if (follow) AppSession.contactApi.follow(vo) else AppSession.contactApi.unfollow(vo)
        val subscriber = RelationSubscriber(this, contact) {
            showToastByResId(if (follow) R.string.followed else R.string.unfollowed)
            // Only the Fellow bit changes and other bits are kept: unfollowing a contact that has
            // Fellow plus another bit clears Fellow alone, and following an already followed
            // contact leaves the value unchanged.
            contact.relation = if (follow) {
                contact.relation or ContactRelation.Fellow.value
            } else {
                contact.relation and ContactRelation.Fellow.value.inv()
            }
        }
        // The FellowRelationToggler flowable starts only after the request completes, and an error
        // from the request ends the chain before it runs; results are delivered on the main
        // thread.
        request.concatWith(Flowable.create(FellowRelationToggler(contact.id, follow), BackpressureStrategy.BUFFER))
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    fun setBlackRelation(contact: Contact, black: Boolean) {
        val vo = BlackVo(IMCoreManager.uId, contact.id)
        val request = if (black) AppSession.contactApi.addToBlacklist(vo) else AppSession.contactApi.removeFromBlacklist(vo)
        val subscriber = RelationSubscriber(this, contact) {
            showToastByResId(if (black) R.string.blocked else R.string.unblocked)
            // Unlike follow, blocking replaces the whole relation with the Black value and
            // unblocking sets it to 0, so a Fellow bit set before is dropped either way.
            contact.relation = if (black) ContactRelation.Black.value else 0
        }
        request.concatWith(Flowable.create(BlockRelationRequest(contact.id, black, 1), BackpressureStrategy.BUFFER))
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /** Applies the local change only once the request completed, then posts RelationUpdate. */
    private class RelationSubscriber(
        private val activity: BaseActivity,
        private val contact: Contact,
        private val apply: () -> Unit,
    ) : BaseSubscriber<Void>() {
        override fun onNext(t: Void?) {}

        override fun onComplete() {
            // The base handling runs before apply(), and the event is posted after it, so
            // RelationUpdate listeners see the contact with its new relation.
            super.onComplete()
            apply()
            XEventBus.post(EventType.RelationUpdate.value, contact)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            // The error is shown through the captured activity, and apply never runs, so the
            // contact keeps its old relation.
            e?.let { activity.showErrorMessage(it) }
        }
    }
}
