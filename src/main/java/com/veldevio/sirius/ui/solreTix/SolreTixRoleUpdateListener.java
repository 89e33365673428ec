/*
 * Turns the SearchTextListener callback into a role update. The string is ignored, and each call
 * runs SolreTixRoleActivity.onRoleUpdate on the held activity.
 */
package com.veldevio.sirius.ui.solreTix;

import widget.SearchTextListener;

public final class SolreTixRoleUpdateListener implements SearchTextListener {
    final SolreTixRoleActivity activity;

    SolreTixRoleUpdateListener(SolreTixRoleActivity solreTixRoleActivity) {
        this.activity = solreTixRoleActivity;
    }

    @Override
    public final void onTextChanged(String str) {
        SolreTixRoleActivity.onRoleUpdate(this.activity);
    }
}
