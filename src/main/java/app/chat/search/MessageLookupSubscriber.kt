/*
 * Handles the result of looking a message up again after its session turned out to be missing or
 * deleted. If the lookup yields a message, the fragment reopens it through openMessageSession;
 * otherwise it shows a deleted-message notice. On failure it shows the error and hides the loading
 * indicator.
 */
package app.chat.search

import app.mapper.ListUtils2
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Message

class MessageLookupSubscriber(private val fragment: MessageSearchFragment) : BaseSubscriber<List<Message>>() {

    public override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        if (throwable != null) {
            fragment.showError(throwable)
            fragment.dismissLoading()
        }
    }

    override fun onNext(messages: List<Message>) {
        val message = ListUtils2.first(
            messages
        )
        // The loading indicator stays up here, because openMessageSession starts a new session
        // fetch and SessionOpenSubscriber dismisses it.
        if (message != null) {
            fragment.openMessageSession(message)
            return
        }
        fragment.showMessageRes(R.string.message_deleted)
        fragment.dismissLoading()
    }
}
