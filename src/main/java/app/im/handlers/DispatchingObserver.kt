/*
 * Routes each observed value to one of five screen handlers, chosen once by the impl code given at
 * construction; extra is the screen the value is applied to. Both extra and the value are cast
 * unchecked, so a mismatched pairing throws ClassCastException on the first emission.
 */
package app.im.handlers

import androidx.lifecycle.Observer
import app.plot.ui.PlotDetailFragment
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitNotificationVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.zenravan.im.android.core.DeleteMsgByTimeRangeEvent
import com.zenravan.im.android.ui.fragment.IMMessageFragment

// impl, extra üzerinde hangi işleyicinin çağrılacağını seçer
class DispatchingObserver(val extra: Any, val impl: Int) :
    Observer<Any?> {
    override fun onChanged(p1: Any?) {
        // Any impl outside 0 to 3, including negative values, falls through to the media preview
        // handler.
        when (impl) {
            0 -> GroupMessageActivity.handleLotteryHit(
                extra as GroupMessageActivity,
                p1 as LotteryHitNotificationVo,
            )
            1 -> {
                val a = extra as BaseActivity
                val t = p1 as String
                a.finishWithToast(t)
            }
            2 -> IMMessageFragment.handleDeleteMsgByTimeRange(extra as IMMessageFragment, p1 as DeleteMsgByTimeRangeEvent)
            3 -> (extra as PlotDetailFragment).applyToJoin(p1 as String)
            else -> MediaPreviewActivity.handleObservedText(extra as MediaPreviewActivity, p1 as String)
        }
    }
}
