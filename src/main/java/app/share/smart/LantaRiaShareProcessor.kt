/*
 * Handles the ShareLantaRia message type. findEntity returns a cached LantaRiaVo when it has a
 * fresh one. Otherwise it starts at most one request per id and returns null. The fetched
 * character arrives later through the cache and the "ShareLantaRiaMsg" event, so callers ask again
 * after that event.
 */
package app.share.smart

import app.AppSession
import app.push.CacheKeys
import app2.MessageType
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class LantaRiaShareProcessor : IMBaseMsgProcessor() {

    // Ids whose request is still in flight
    private val loadingIds = LinkedHashSet<Long>()

    override fun messageType(): Int {
        return MessageType.ShareLantaRia.value
    }

    /**
     * Returns the cached character while its time is later than the server time, else null; a
     * fetched one is cached under "lantaRia/<id>" and posted on the "ShareLantaRiaMsg" event.
     */
    fun findEntity(id: Long): LantaRiaVo? {
        // Id 42 gives "lantaRia/42".
        val key = CacheKeys.key(id, "lantaRia/")
        val cache = IMCoreManager.getCacheMap()[key]
        if (cache != null) {
            // The entry's time acts as an expiry. An expired entry is removed, but a fresh entry
            // holding another type is left and a fetch follows.
            if (cache.time > IMCoreManager.getSeverTime()) {
                val data = cache.data as? LantaRiaVo
                if (data != null) {
                    return data
                }
            } else {
                IMCoreManager.getCacheMap().remove(key)
            }
        }
        // A request for this id is already in flight, so this call returns null without sending a
        // second one.
        if (loadingIds.contains(id)) {
            return null
        }
        loadingIds.add(id)
        val subscriber = object : BaseSubscriber<QueryLantaRiaRes?>() {
            override fun onError(t: Throwable?) {
                super.onError(t)
                loadingIds.remove(id)
            }

            // A null reply only frees the id and nothing is cached, so the next call fetches
            // again; onError frees it the same way.
            override fun onNext(res: QueryLantaRiaRes?) {
                loadingIds.remove(id)
                res?.let {
                    IMCoreManager.setCache(key, it.lantaRia)
                    XEventBus.post("ShareLantaRiaMsg", it.lantaRia)
                }
            }
        }
        AppSession.lantaRiaApi.queryLantaRia(id).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        disposables.add(subscriber)
        return null
    }
}
