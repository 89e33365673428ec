/*
 * Sends each focus change of the view it is attached to on to
 * PostSolreTixActivity.onContentFocusChange, with the activity and whether focus was gained.
 */
package app.solretix;

import android.view.View;

import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity;

public final class PostSolreTixContentFocusListener implements View.OnFocusChangeListener {
    public final PostSolreTixActivity activity;

    public PostSolreTixContentFocusListener(PostSolreTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        PostSolreTixActivity.onContentFocusChange(
           this.activity, focused
        );
    }
}
