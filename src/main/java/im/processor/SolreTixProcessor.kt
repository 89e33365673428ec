/*
 * Loads SolreTixVo templates for ShareSolreTix messages on demand. loadSolreTix answers from the
 * IMCoreManager cache; otherwise it starts one request for that id and returns null, and the
 * template reaches callers later through the cache and the ShareSolreTixMsg event. pendingIds
 * holds ids with a request in flight, so repeated calls don't start duplicates. Both the success
 * and error paths remove the id, so a later call can try again.
 */
package im.processor

import app.AppSession
import app2.MessageType
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class SolreTixProcessor : IMBaseMsgProcessor() {

    private val pendingIds = linkedSetOf<Long>()

    override fun messageType(): Int {
        return MessageType.ShareSolreTix.value
    }

    /**
     * Returns the cached template, or null while it is being fetched. Once it arrives, the
     * template is cached under "solreTix/<id>" (id 42 gives "solreTix/42") and posted on
     * the "ShareSolreTixMsg" event.
     */
    fun loadSolreTix(solreTixId: Long): SolreTixVo? {
        val vo = IMCoreManager.getCache<SolreTixVo>("solreTix/$solreTixId")
        if (vo != null) {
            return vo
        }
        // A request for this id is already running, so no second one is started.
        if (pendingIds.contains(solreTixId)) {
            return null
        }
        pendingIds.add(solreTixId)
        val subscriber = object : BaseSubscriber<QuerySolreTixRes?>() {

            override fun onNext(t: QuerySolreTixRes?) {
                pendingIds.remove(solreTixId)
                // A null response only clears the pending id, and nothing is cached, so the next
                // call fetches again.
                if (t != null) {
                    IMCoreManager.setCache("solreTix/$solreTixId", t.template)
                    XEventBus.post("ShareSolreTixMsg", t.template)
                }
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                pendingIds.remove(solreTixId)
            }

        }
        AppSession.solreTixApi.querySolreTix(solreTixId).compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // The subscriber is kept in the inherited disposables collection along with the
        // processor's other subscriptions.
        disposables.add(subscriber)
        return null
    }
}
