package app.link

import android.app.Activity
import app.queue.PendingAction
import com.lxj.xpopup.XPopup
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.ui.action.popups.PlotRecommendPopup

/**
 * A recommended plot waiting in PendingActionQueue; shown once per plot as PlotRecommendPopup.
 */
class PlotLink(val plot: PlotVo) : PendingAction {
    override fun key(): String = "plot/${plot.id}"

    override fun deferOnLogin(): Boolean = true

    /** The queue may run this on the IM signal thread (signal 401): the popup is made on the UI thread. */
    override fun perform(activity: Activity) {
        activity.runOnUiThread {
            val popup = PlotRecommendPopup(activity)
            popup.setPlot(plot)
            XPopup.Builder(activity).asCustom(popup).show()
        }
    }
}
