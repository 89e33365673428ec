/*
 * Uses the SearchTextListener callback as a retry trigger. Each call ignores the string and runs
 * PostSolreTixActivity.onRetry on the held activity.
 */
package com.veldevio.sirius.ui.solreTix;

import widget.SearchTextListener;

public final class PostSolreTixRetryListener implements SearchTextListener {
    final PostSolreTixActivity activity;

    PostSolreTixRetryListener(PostSolreTixActivity postSolreTixActivity) {
        this.activity = postSolreTixActivity;
    }

    @Override
    public final void onTextChanged(String str) {
        PostSolreTixActivity.onRetry(this.activity);
    }
}
