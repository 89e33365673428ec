/*
 * Loads the template config for the post screen. Each result, including null, is saved to the user
 * data first. The activity is updated only when it was opened without a config: the result's
 * config is stored in its intent under "config" and then onConfigLoaded runs. An error shows the
 * message, if there is one, and then the retry view.
 */
package com.veldevio.sirius.ui.solreTix;

import com.veldevio.sirius.repository.api.solretix.vo.QueryTemplateConfigRes;
import com.veldevio.sirius.repository.api.solretix.vo.TemplateConfigVo;
import com.zenravan.im.android.core.base.BaseSubscriber;

import app.AppSession;

public final class PostSolreTixConfigSubscriber extends BaseSubscriber<QueryTemplateConfigRes> {
    final QueryTemplateConfigRes res;
    final PostSolreTixActivity activity;

    PostSolreTixConfigSubscriber(QueryTemplateConfigRes queryTemplateConfigRes, PostSolreTixActivity postSolreTixActivity) {
        this.res = queryTemplateConfigRes;
        this.activity = postSolreTixActivity;
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        if (th != null) {
            this.activity.showErrorMessage(th);
        }
        this.activity.showRetry();
    }

    @Override
    public final void onNext(QueryTemplateConfigRes queryTemplateConfigRes) {
        AppSession.getUserData().saveTemplateConfig(queryTemplateConfigRes);
        // Only show this result when no earlier config was given
        if (this.res == null) {
            // A null response stores a null config extra, and onConfigLoaded still runs
            // afterwards.
            TemplateConfigVo config = queryTemplateConfigRes != null ? queryTemplateConfigRes.getConfig() : null;
            PostSolreTixActivity postSolreTixActivity = this.activity;
            postSolreTixActivity.getIntent().putExtra("config", config);
            PostSolreTixActivity.onConfigLoaded(this.activity);
        }
    }
}
