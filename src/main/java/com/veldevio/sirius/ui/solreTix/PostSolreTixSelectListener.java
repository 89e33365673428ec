/*
 * Turns the SearchTextListener callback into a template selection signal. The passed string is
 * ignored, and PostSolreTixActivity.onTemplateSelected runs for the held activity.
 */
package com.veldevio.sirius.ui.solreTix;

import widget.SearchTextListener;

public final class PostSolreTixSelectListener implements SearchTextListener {
    final PostSolreTixActivity activity;

    PostSolreTixSelectListener(PostSolreTixActivity postSolreTixActivity) {
        this.activity = postSolreTixActivity;
    }

    @Override
    public final void onTextChanged(String str) {
        PostSolreTixActivity.onTemplateSelected(this.activity);
    }
}
