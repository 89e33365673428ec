/*
 * Handles shared-plot messages for the IM core and loads the plot each message refers to. loadPlot
 * answers from the shared cache while the entry is still valid. Otherwise it returns null at once
 * and starts a request, whose result is cached and posted on the event bus as "SharePlotMsg".
 * Callers therefore learn of a fetched plot through that event, not through the return value.
 * loadingPlotIds allows at most one request per plot id in flight.
 */
package app.message

import app.AppSession
import app.push.CacheKeys
import app2.MessageType
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class SharePlotProcessor : IMBaseMsgProcessor() {

    // Ids of plots whose request is still in flight
    private val loadingPlotIds = LinkedHashSet<Long>()

    override fun messageType(): Int {
        return MessageType.SharePlot.value
    }

    fun loadPlot(id: Long): PlotVo? {
        val key = CacheKeys.key(id, "plot/")
        var data: PlotVo? = null
        val cache = IMCoreManager.cacheMap[key]
        if (cache != null) {
            // An entry counts only while its time is later than the server time. An expired entry
            // is dropped so that the request below refreshes it, and cached data that is not a
            // PlotVo yields null.
            if (cache.time > IMCoreManager.severTime) {
                data = cache.data as? PlotVo
            } else {
                IMCoreManager.cacheMap.remove(key)
            }
        }
        if (data != null) {
            return data
        }
        // Returns null while a request for this id is pending, so repeated calls before the
        // response start no duplicate requests.
        if (loadingPlotIds.contains(id)) {
            return data
        }
        loadingPlotIds.add(id)

        val requester = AppSession.plotApi.queryPlot(id)
        val subscriber = object : BaseSubscriber<QueryPlotRes?>() {
            // A failure clears the pending mark so a later call can retry, and no event is posted.
            override fun onError(t: Throwable) {
                super.onError(t)
                loadingPlotIds.remove(id)
            }

            override fun onNext(res: QueryPlotRes?) {
                loadingPlotIds.remove(id)
                // A null response clears the mark without caching or posting anything.
                res?.let {
                    IMCoreManager.setCache(key, it.plot)
                    XEventBus.post(
                        "SharePlotMsg",
                        it.plot
                    )
                }
            }
        }
        requester.compose(RxTransform.flowableToMain()).subscribe(subscriber)
        disposables.add(subscriber)
        return data;
    }

}
