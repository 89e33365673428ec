/*
 * Opens PlotActivity for the plot carried by a query result, using the context of the system
 * message view that subscribed.
 */
package com.veldevio.sirius.im.modules.msg.sys

import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.veldevio.sirius.ui.plot.PlotActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class PlotSubscriber(private val msgView: SysMsgView) : BaseSubscriber<QueryPlotRes>() {

    override fun onNext(t: QueryPlotRes) {
        PlotActivity.PlotLauncher.start(msgView.context, t.plot)
    }
}
