/*
 * Runnable that calls SolreTixActivity.reload for its activity each time it runs.
 */
package app.solretix;

import com.veldevio.sirius.ui.solreTix.SolreTixActivity;

public final class SolreTixReloader implements Runnable {
    final SolreTixActivity activity;

    public SolreTixReloader(SolreTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SolreTixActivity.reload(
           activity
        );
    }
}
