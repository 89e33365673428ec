/*
 * Applies the chosen menu label to one session, toggling pin or mute or deleting it, and saves the
 * result through the repository.
 */
package app.session

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.db.entity.Session

class SessionMenuAction(private val pinLabel: String,
                        private val unpinLabel: String,
                        private val session: Session,
                        private val repository: SessionRepository,
                        private val muteLabel: String,
                        private val unmuteLabel: String,
                        private val deleteLabel: String) : (String)  -> Unit{
     override fun invoke(text: String) {
     // Labels are checked in this order, and text that matches none of them does nothing.
     when {
         text == pinLabel || text == unpinLabel -> {
             // Pin and unpin share one branch, so the state decides the toggle: a positive
             // topTimestamp is cleared, otherwise it is set to server time.
             if (session.topTimestamp > 0) session.topTimestamp = 0 else session.topTimestamp = IMCoreManager.severTime
             repository.updateSession(session)
         }
         text == muteLabel || text == unmuteLabel -> {
             // XOR flips only the Silence bit, so the same call mutes and unmutes.
             session.status = session.status xor SessionStatus.Silence.value
             repository.updateSession(session)
         }
         text == deleteLabel -> repository.deleteSession(session)
     }
 }
}
