/*
 * Opens the chat session a request produced for a LantaRiaFragment host. Loading is hidden on
 * success and on error, and an error is shown on the host. Nothing opens when no page router is
 * set.
 */
package app.lantaria

import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager

/**
 * 打开会话的 Subscriber
 */
class OpenSessionSubscriber(
    host: LantaRiaFragment,
) : BaseSubscriber<Session>() {
    private val host: LantaRiaFragment = host

    override fun onError(e: Throwable?) {
        super.onError(e)
        host.dismissLoading()
        if (e != null) host.showError(e)
    }

    override fun onNext(session: Session) {
        host.dismissLoading()
        IMUIManager.pageRouter?.openSession(host.requireActivity(), session)
    }
}
