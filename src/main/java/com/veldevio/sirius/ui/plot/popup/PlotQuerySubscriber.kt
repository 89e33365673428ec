/*
 * Receives the plot query started by PlotRoleRecruitPopup.loadPlot. Both outcomes first call the
 * popup's hideLoading. An error is then shown on the current activity if that activity is a
 * BaseActivity. A result closes the popup and opens PlotActivity with the returned plot.
 */
package com.veldevio.sirius.ui.plot.popup

import app.status.ActivityTracker
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.plot.PlotActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class PlotQuerySubscriber(private val popup: PlotRoleRecruitPopup): BaseSubscriber<QueryPlotRes>() {
    override fun onError(e: Throwable?) {
        super.onError(e)

        PlotRoleRecruitPopup.hideLoading(popup)

        e?.let {
            (ActivityTracker.currentActivity() as? BaseActivity)?.showErrorMessage(it)
        }
    }

    override fun onNext(t: QueryPlotRes) {
        PlotRoleRecruitPopup.hideLoading(popup)

        val plot = t.plot

        // dismiss disposes the popup's disposables, which hold this subscriber, so no later events
        // arrive; the start call below still runs with the popup's context.
        popup.dismiss()

        PlotActivity.PlotLauncher.start(popup.context, plot)
    }
}
