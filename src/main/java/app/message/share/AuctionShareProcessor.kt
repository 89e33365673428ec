/*
 * Processes shared-auction messages and supplies their auction details from a time-limited cache,
 * fetching missing ones in the background. fetchAuction returns a still-valid cached auction.
 * Otherwise it starts at most one request per id and returns null. When the response arrives, the
 * auction is cached and posted on the event bus under "ShareAuctionMsg", which is how a caller
 * that got null learns of the result.
 */
package app.message.share

import app.AppSession
import app.push.CacheKeys
import app2.MessageType
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionDetailResp
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class AuctionShareProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int {
        return MessageType.ShareAuction.getValue()
    }

    /**
     * Ids with a request in flight, so repeated calls do not start duplicate requests; an id
     * leaves the set on a response or an error.
     */
    private val pendingRequests = mutableSetOf<Long>()
    fun fetchAuction(id: Long): AuctionVo? {
        val key = CacheKeys.key(id, "auction/")
        val cache = IMCoreManager.getCacheMap()[key]
        var auction: AuctionVo? = null
        if (cache != null) {
            // An entry stays valid while its time is later than the server clock; an equal or
            // earlier time counts as expired and removes the entry.
            if (cache.time > IMCoreManager.getSeverTime()) {
                // A live entry holding some other type yields null and falls through to a refetch.
                auction = cache.data as? AuctionVo
            } else {
                // Drop the expired entry
                IMCoreManager.getCacheMap().remove(key)
            }
        }
        if (auction != null) {
            return auction
        }

        if (pendingRequests.contains(id)) {
            return null
        }

        pendingRequests.add(id)
        AppSession.auctionApi
            .queryAuctionDetail(id)
            .compose(RxTransform.flowableToMain<QueryAuctionDetailResp>())
            .subscribeWith(object : BaseSubscriber<QueryAuctionDetailResp?>() {
                override fun onNext(resp: QueryAuctionDetailResp?) {
                    pendingRequests.remove(id)
                    // A null response only clears the pending flag, so the next call retries.
                    if (resp != null) {
                        IMCoreManager.setCache(CacheKeys.key(id, "auction/"), resp.auction)
                        XEventBus.post("ShareAuctionMsg", resp.auction)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    pendingRequests.remove(id)
                }
            }).apply {
                // Kept in the processor's disposables so the subscription is tracked with the
                // processor's others.
                disposables.add(this)
            }
        // Null means "not available yet", both for a newly started request and for one already
        // pending.
        return null
    }
}
