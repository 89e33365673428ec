/*
 * Uses the SearchTextListener callback as a refresh trigger. The passed string is ignored, and
 * SolreTixRoleActivity.onRoleRefresh runs on the held activity.
 */
package com.veldevio.sirius.ui.solreTix;

import widget.SearchTextListener;

public final class SolreTixRoleRefreshListener implements SearchTextListener {
    final SolreTixRoleActivity activity;

    SolreTixRoleRefreshListener(SolreTixRoleActivity solreTixRoleActivity) {
        this.activity = solreTixRoleActivity;
    }

    @Override
    public final void onTextChanged(String str) {
        SolreTixRoleActivity.onRoleRefresh(this.activity);
    }
}
