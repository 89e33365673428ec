/*
 * Loads a SolreTix template and hands it to SolreTixActivity through the activity's intent. For a
 * non-null response, the template is first stored under the "solreTix" extra, so that the extra is
 * in place before loadTemplate runs. Errors show their message.
 */
package com.veldevio.sirius.ui.solreTix;

import android.content.Intent;

import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo;
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class SolreTixDetailSubscriber extends BaseSubscriber<QuerySolreTixRes> {
    final SolreTixActivity activity;

    SolreTixDetailSubscriber(SolreTixActivity solreTixActivity) {
        this.activity = solreTixActivity;
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        if (th != null) {
            this.activity.showErrorMessage(th);
        }
    }

    @Override
    public final void onNext(QuerySolreTixRes querySolreTixRes) {
        if (querySolreTixRes != null) {
            SolreTixVo template = querySolreTixRes.getTemplate();
            SolreTixActivity solreTixActivity = this.activity;
            Intent intent = solreTixActivity.getIntent();
            // With no intent the extra is skipped, but loadTemplate still runs.
            if (intent != null) {
                intent.putExtra("solreTix", template);
            }
            SolreTixActivity.loadTemplate(this.activity);
        }
    }
}
