package groupshare

import app.AppSession
import app.push.CacheKeys
import app2.MessageType
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import group.GroupService

/**
 * Shared group cards carry only the group id; the group is fetched once and cached for the card.
 */
class GroupShareProcessor : IMBaseMsgProcessor() {

    // Ids of groups whose request is still in flight
    private val loadingIds = LinkedHashSet<Long>()

    override fun messageType(): Int = MessageType.ShareGroup.value

    /**
     * Returns the cached group while its time is later than the server time, else null; a fetched
     * one is cached under "group/<id>" and posted on the "ShareGroupMsg" event.
     */
    fun loadGroup(id: Long): GroupVo? {
        val key = CacheKeys.key(id, "group/")
        val cache = IMCoreManager.getCacheMap()[key]
        if (cache != null) {
            if (cache.time > IMCoreManager.getSeverTime()) {
                val data = cache.data as? GroupVo
                if (data != null) {
                    return data
                }
            } else {
                IMCoreManager.getCacheMap().remove(key)
            }
        }
        if (loadingIds.contains(id)) {
            return null
        }
        loadingIds.add(id)
        val subscriber = object : BaseSubscriber<QueryGroupRes?>() {
            override fun onError(t: Throwable?) {
                super.onError(t)
                loadingIds.remove(id)
            }

            override fun onNext(res: QueryGroupRes?) {
                loadingIds.remove(id)
                res?.let {
                    IMCoreManager.setCache(key, it.group)
                    XEventBus.post("ShareGroupMsg", it.group)
                }
            }
        }
        GroupService.getGroupDetail(AppSession.groupApi, id).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        disposables.add(subscriber)
        return null
    }
}
