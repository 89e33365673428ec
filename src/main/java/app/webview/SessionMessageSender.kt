/*
 * Maps a Session to a one-item Flowable. A live session (positive id, deleted at zero or below)
 * gets content sent with messageType and emits true; otherwise it emits false without sending.
 */
package app.webview

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session
import io.reactivex.Flowable

class SessionMessageSender(
    val messageType: Int,
    val content: String?
) : Function1<Session, Flowable<Boolean>> {

    override fun invoke(session: Session): Flowable<Boolean> {
        return if (session.id > 0 && session.deleted <= 0) {
            IMCoreManager.messageModule.sendMessage(
                session.id,
                messageType,
                content,
                null,
                null,
                null,
                null,
                null
            )
            // True is emitted as soon as the call returns, whatever sendMessage yields.
            Flowable.just(true)
        } else {
            Flowable.just(false)
        }
    }

}
