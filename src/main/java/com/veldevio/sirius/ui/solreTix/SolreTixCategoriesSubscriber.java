/*
 * Passes a non-null category list to SolreTixHallActivity.handleCategories. A null result is
 * ignored. Failures are left to BaseSubscriber's own onError.
 */
package com.veldevio.sirius.ui.solreTix;

import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixCategoriesRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class SolreTixCategoriesSubscriber extends BaseSubscriber<QuerySolreTixCategoriesRes> {
    final SolreTixHallActivity activity;

    SolreTixCategoriesSubscriber(SolreTixHallActivity solreTixHallActivity) {
        this.activity = solreTixHallActivity;
    }

    @Override
    public final void onNext(QuerySolreTixCategoriesRes querySolreTixCategoriesRes) {
        if (querySolreTixCategoriesRes != null) {
            SolreTixHallActivity.handleCategories(this.activity, querySolreTixCategoriesRes);
        }
    }
}
