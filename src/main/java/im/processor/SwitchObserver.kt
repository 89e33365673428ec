/*
 * Routes an androidx Observer callback to one of several screen handlers. The constructor's id
 * chooses the type that target is cast to and the method that receives the changed value, cast to
 * the type that method takes. The Switch constants are the ids, and any other id goes to
 * IMRecordPreviewActivity.onMessageUpdated. A wrong target or value type fails with a
 * ClassCastException when a value arrives, not when the observer is built.
 */
package im.processor

import androidx.lifecycle.Observer
import app.comment.CommentFragment
import app.moment.CommentPanel
import app.plot.ui.PlotDetailFragment
import com.veldevio.sirius.im.modules.msg.share.template.ShareSolreTixMsgView
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.ui.main.MainActivity
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.preview.IMRecordPreviewActivity

/**
 * The ids run from 0 to 7 and are not declared in numeric order.
 */
const val SwitchS = 7

const val SwitchM = 6

const val SwitchB = 0

const val SwitchC = 1

const val SwitchD = 2

const val SwitchE = 3

const val SwitchF = 4

const val SwitchP = 5

/**
 * A null target or value fails its non-null cast in every branch when onChanged runs.
 */
class SwitchObserver(private val target: Any?, private val id: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (id) {
            SwitchB -> {
                (target as ShareSolreTixMsgView).test(t as SolreTixVo)
            }
            SwitchC -> {
                (target as MainActivity).onSessionNew(t as Session)
            }
            SwitchD -> {
                (target as GroupMessageActivity).handleGroupUpdate(t as GroupVo)
            }
            SwitchE -> {
                (target as PlotMessageActivity).onPlotChanged(t as PlotVo)
            }
            SwitchF -> {
                (target as CommentFragment).onCommentUpdated(t as CommentVo)
            }
            SwitchP -> {
                // This branch passes target to a function on IMMessageFragment instead of calling
                // a member on it.
                IMMessageFragment.onMessageChanged(target as IMMessageFragment, t as Message)
            }
            SwitchM -> {
                (target as CommentPanel).onCommentSelected(t as CommentVo)
            }
            // The value must be app.kotlin.Pair, not the standard kotlin.Pair, or the cast fails.
            SwitchS -> {
                (target as PlotDetailFragment).onRoleActionEvent(t as app.kotlin.Pair<*, *>)
            }
            else -> {
                (target as IMRecordPreviewActivity).onMessageUpdated(t as Message)
            }
        }
    }

}
