/*
 * Sends each focus change of its view on to SolreTixRoleActivity.onRoleFocusChange, passing the
 * activity and the focused flag but not the view.
 */
package app.solretix;

import android.view.View;

import com.veldevio.sirius.ui.solreTix.SolreTixRoleActivity;

public final class SolreTixRoleFocusListener implements View.OnFocusChangeListener {
    public final SolreTixRoleActivity activity;

    public SolreTixRoleFocusListener(SolreTixRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        SolreTixRoleActivity.onRoleFocusChange(
            this.activity, focused
        );
    }
}
