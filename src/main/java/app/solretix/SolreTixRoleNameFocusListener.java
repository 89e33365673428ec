/*
 * Sends each focus change of its view on to SolreTixRoleActivity.onRoleNameFocusChange, passing
 * the activity and the focused flag but not the view.
 */
package app.solretix;

import android.view.View;

import com.veldevio.sirius.ui.solreTix.SolreTixRoleActivity;

public final class SolreTixRoleNameFocusListener implements View.OnFocusChangeListener {
    public final SolreTixRoleActivity activity;

    public SolreTixRoleNameFocusListener(SolreTixRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        SolreTixRoleActivity.onRoleNameFocusChange(
           this.activity, focused
        );
    }
}
