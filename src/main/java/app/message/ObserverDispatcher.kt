/*
 * Implements one LiveData Observer that forwards each emitted value to a screen or view picked by
 * the integer type given at construction. Both the owner and the value arrive untyped and are cast
 * inside each branch. A wrong type or value pairing therefore fails with ClassCastException when
 * the next update arrives. Most branches call a static handler on the owner's class, while the
 * contact branch does its work inline.
 */
package app.message

import androidx.lifecycle.Observer
import app.comment.CommentFragment
import app.plot.ui.PlotDetailFragment
import app.session.SessionListFragment
import com.veldevio.sirius.im.modules.msg.share.plot.SharePlotMsgView
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.ui.main.MainActivity
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.preview.IMRecordPreviewActivity

// Routes a LiveData update to the owner chosen by [type]
class ObserverDispatcher(val target: Any, val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // Any value outside 0 to 6 goes to the else branch, which expects an
        // IMRecordPreviewActivity and a Message.
        when (type) {
            0 -> {
                SharePlotMsgView.onPlotChanged(target as SharePlotMsgView, t as PlotVo)
            }
            1 -> {
                MainActivity.onSessionUpdate(target as MainActivity, t as Session)
            }
            2 -> {
                // A contact change redraws every one-to-one session row whose entity id equals the
                // contact's id. Group sessions are skipped, and nothing changes when no session
                // matches.
                val fragment = target as SessionListFragment
                val contact = t as Contact
                fragment.getSessionAdapter().getSessions()
                    .forEachIndexed { index: Int, imSession: Session ->
                        if (imSession.type == SessionType.Single.value
                            && imSession.entityId == contact.id
                        ) {
                            fragment.getSessionAdapter().notifyItemChanged(index)
                        }
                    }
                return
            }
            3 -> {
                GroupMessageActivity.handleSessionUpdate(target as GroupMessageActivity, t as Session)
            }
            4 -> {
                val fragment = target as CommentFragment
                val vo = t as CommentVo
                fragment.onCommentUpdated(vo)
            }
            5 -> {
                // This cast to a list is unchecked, so the element types are not verified here.
                IMMessageFragment.onMessagesLoaded(target as IMMessageFragment, t as List<Message>)
            }
            6 -> {
                (target as PlotDetailFragment).applyAiVoice(t as AIVoice)
            }
            else -> IMRecordPreviewActivity.onMessageUpdated(target as IMRecordPreviewActivity, t as Message)
        }
    }
}
