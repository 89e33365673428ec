/*
 * A subscriber that stores the fetched LantaRia value in the IM cache under its key, then has the
 * owning view holder redraw its avatar from that cache.
 */
package app.chat.session

import com.veldevio.sirius.repository.api.lantaRia.vo.QueryUserLantaRiaRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber

//缓存
class LantaRiaCacheSubscriber internal constructor(
    private val owner: LantaRiaSessionViewHolder,
    private val cacheKey: String?
) : BaseSubscriber<QueryUserLantaRiaRes>() {
    override fun onNext(t: QueryUserLantaRiaRes) {
        // A null key returns before caching and before refreshing.
        IMCoreManager.setCache(cacheKey ?: return, t.userLantaRia)
        LantaRiaSessionViewHolder.refreshAvatarFromCache(owner, cacheKey)
    }
}
