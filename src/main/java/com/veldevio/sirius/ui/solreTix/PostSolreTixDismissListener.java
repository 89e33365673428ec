/*
 * Adapts the SearchTextListener callback to a dismiss action. Any text change, whatever its value,
 * calls PostSolreTixActivity.onDismiss for the held activity.
 */
package com.veldevio.sirius.ui.solreTix;

import widget.SearchTextListener;

public final class PostSolreTixDismissListener implements SearchTextListener {
    final PostSolreTixActivity activity;

    PostSolreTixDismissListener(PostSolreTixActivity postSolreTixActivity) {
        this.activity = postSolreTixActivity;
    }

    @Override
    public final void onTextChanged(String str) {
        PostSolreTixActivity.onDismiss(this.activity);
    }
}
