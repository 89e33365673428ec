/*
 * Decides where a tapped search result leads once its session has been fetched. A session with a
 * non-zero id that is not marked deleted opens through IMUIManager's page router at that message.
 * Otherwise the message goes through DelegatingHandler with ProfileLoadFunction, and
 * MessageLookupSubscriber handles the resulting list. Errors are shown and loading is dismissed.
 */
package app.chat.search

import io.reactivex.Flowable
import app.ui.handlers.DelegatingHandler
import app.user.profile.ProfileLoadFunction
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager

class SessionOpenSubscriber(private val fragment: MessageSearchFragment, private val message: Message) : BaseSubscriber<Session?>() {

    public override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        if (throwable != null) {
            fragment.showError(throwable)
            fragment.dismissLoading()
        }
    }

    override fun onNext(session: Session?) {
        if (session != null) {
            // An id of 0 or a deleted flag of 1 means the session cannot be opened directly.
            if (session.id != 0L && session.deleted != 1) {
                fragment.dismissLoading()
                // pageRouter is nullable; when it is unset no page opens, although loading has
                // already been dismissed.
                IMUIManager.pageRouter?.openSession(
                    fragment.requireActivity(),
                    session,
                    message
                )
            } else {
                val subscriber = MessageLookupSubscriber(fragment)
                Flowable.just(message).flatMap(
                    DelegatingHandler<Message, Flowable<List<Message>>>(ProfileLoadFunction(message, 1), 4)
                ).compose(
                    RxTransform.flowableToMain()
                ).subscribe(subscriber)
                // Registered on the fragment in the same way as the fragment's own subscriptions.
                fragment.addSubscriber(subscriber)
            }
        }
    }
}
