/*
 * Sends each focus change of its view on to PostSolreTixActivity.onTitleFocusChange, passing the
 * activity and the focused flag but not the view.
 */
package app.solretix;

import android.view.View;

import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity;

public final class PostSolreTixTitleFocusListener implements View.OnFocusChangeListener {
    public final PostSolreTixActivity activity;

    public PostSolreTixTitleFocusListener(PostSolreTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        PostSolreTixActivity.onTitleFocusChange(this.activity, focused);
    }
}
