/*
 * Opens SolreTixActivity with the template from a query result, using the context of the system
 * message view that subscribed.
 */
package com.veldevio.sirius.im.modules.msg.sys

import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.zenravan.im.android.core.base.BaseSubscriber

class SolreTixSubscriber(private val msgView: SysMsgView) : BaseSubscriber<QuerySolreTixRes>() {

    override fun onNext(t: QuerySolreTixRes) {
        SolreTixActivity.start(msgView.context, t.template)
    }
}
