/*
 * Forwards each emitted session to the group profile fragment, which closes its sheet and opens
 * that session.
 */
package app.ui.handlers

import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Session

/**
 * Opens the received session in the group profile's context.
 */
class SessionSubscriber(
    private val fragment: GroupProfileFragment,
) : BaseSubscriber<Session>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        // Errors reach the fragment after the base handling, and only when they are non-null.
        e?.let(fragment::showError)
    }

    override fun onNext(session: Session) {
        GroupProfileFragment.openSessionFrom(fragment, session)
    }
}
