package app.session

import android.view.View
import android.widget.PopupMenu
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMSessionFragment

/**
 * The chat list of the hall (argument "parentId"): the IM UI's session list, whose long press
 * offers pin or unpin, silence or cancel silence, and delete, carried out by SessionMenuAction.
 */
class SessionRepository : IMSessionFragment() {

    override fun onSessionLongClick(session: Session, view: View): Boolean {
        val pinLabel = getString(R.string.pin)
        val unpinLabel = getString(R.string.cancel_pin)
        val muteLabel = getString(R.string.silence)
        val unmuteLabel = getString(R.string.cancel_silence)
        val deleteLabel = getString(R.string.delete)
        val action = SessionMenuAction(pinLabel, unpinLabel, session, this, muteLabel, unmuteLabel, deleteLabel)
        val popup = PopupMenu(requireContext(), view)
        popup.menu.add(if (session.topTimestamp > 0) unpinLabel else pinLabel)
        popup.menu.add(if ((session.status and SessionStatus.Silence.value) != 0) unmuteLabel else muteLabel)
        popup.menu.add(deleteLabel)
        popup.setOnMenuItemClickListener { item ->
            action(item.title.toString())
            true
        }
        popup.show()
        return true
    }

    /**
     * Stores the session as it now is; the core posts the update, which the list shows.
     */
    fun updateSession(session: Session) {
        val subscriber = object : BaseSubscriber<Boolean>() {
            override fun onNext(t: Boolean?) {}
        }
        IMCoreManager.messageModule.updateSession(session)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }
}
