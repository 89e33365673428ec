/*
 * Turns the SearchTextListener callback into a role switch. The string is ignored, and each call
 * runs SolreTixRoleActivity.onRoleSwitch on the held activity.
 */
package com.veldevio.sirius.ui.solreTix;

import widget.SearchTextListener;

public final class SolreTixRoleSwitchListener implements SearchTextListener {
    final SolreTixRoleActivity activity;

    SolreTixRoleSwitchListener(SolreTixRoleActivity solreTixRoleActivity) {
        this.activity = solreTixRoleActivity;
    }

    @Override
    public final void onTextChanged(String str) {
        SolreTixRoleActivity.onRoleSwitch(this.activity);
    }
}
