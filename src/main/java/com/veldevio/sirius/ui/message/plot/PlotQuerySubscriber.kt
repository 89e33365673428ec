/*
 * Handles a plot query response by caching its plot record under cacheKey and then telling the
 * activity which key to read it from.
 */
package com.veldevio.sirius.ui.message.plot

import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber

class PlotQuerySubscriber(
    private val activity: PlotMessageActivity,
    private val cacheKey: String
) : BaseSubscriber<QueryPlotRes>() {

    override fun onNext(data: QueryPlotRes) {
        val record = data.plot
        IMCoreManager.setCache(cacheKey, record)
        PlotMessageActivity.onPlotLoaded(activity, cacheKey)
    }
}
