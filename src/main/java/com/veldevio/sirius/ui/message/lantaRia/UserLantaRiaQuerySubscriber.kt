/*
 * Stores the queried entity in the shared cache under the key the activity built, then has the
 * activity reload from that key, so fetched and cached entities share one load path.
 */
package com.veldevio.sirius.ui.message.lantaRia

import com.veldevio.sirius.repository.api.lantaRia.vo.QueryUserLantaRiaRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber

class UserLantaRiaQuerySubscriber(
    private val activity: LantaRiaMessageActivity,
    private val cacheKey: String
) : BaseSubscriber<QueryUserLantaRiaRes>() {
    override fun onNext(t: QueryUserLantaRiaRes) {
        IMCoreManager.setCache(cacheKey, t.userLantaRia)
        LantaRiaMessageActivity.reloadFromCache(
            activity,
            cacheKey
        )
    }
}
