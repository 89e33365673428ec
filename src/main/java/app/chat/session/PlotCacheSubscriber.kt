/*
 * A subscriber that stores the fetched plot in the IM cache under its key, then has the owning
 * view holder redraw its avatar from that cache.
 */
package app.chat.session

import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber

//缓存
class PlotCacheSubscriber internal constructor(
    private val owner: PlotSessionViewHolder,
    private val cacheKey: String?
) : BaseSubscriber<QueryPlotRes>() {
    override fun onNext(t: QueryPlotRes) {
        // A null key returns before caching and before refreshing.
        IMCoreManager.setCache(cacheKey ?: return, t.plot)
        PlotSessionViewHolder.refreshAvatarFromCache(owner, cacheKey)
    }
}
