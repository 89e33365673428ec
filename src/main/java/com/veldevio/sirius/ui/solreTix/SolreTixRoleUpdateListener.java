package com.veldevio.sirius.ui.solreTix;

import listener.SearchTextListener;

/**
 * SearchTextListener serves as a plain callback here. The text is ignored and a role update runs.
 */
public final class SolreTixRoleUpdateListener implements SearchTextListener {
    final SolreTixRoleActivity activity;

    SolreTixRoleUpdateListener(SolreTixRoleActivity solreTixRoleActivity) {
        this.activity = solreTixRoleActivity;
    }

    @Override
    public final void onSearchText(String str) {
        SolreTixRoleActivity.onRoleUpdate(this.activity);
    }
}
