/*
 * Forwards tab selection changes from a TabLayout to the static
 * SolreTixHallActivity.onTabSelectedChanged, with true for the tab just selected and false for the
 * tab just left.
 */
package com.veldevio.sirius.ui.solreTix;

import com.google.android.material.tabs.TabLayout;

public final class SolreTixHallTabListener implements TabLayout.OnTabSelectedListener {
    SolreTixHallTabListener() {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            SolreTixHallActivity.onTabSelectedChanged(tab, true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            SolreTixHallActivity.onTabSelectedChanged(tab, false);
        }
    }
}
