package com.veldevio.sirius.ui.search;

import com.google.android.material.tabs.TabLayout;

/**
 * 切換 Tab 的指示
 *
 */
public final class SearchTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Null tabs are skipped; onTabSelected passes true and onTabUnselected false to updateTabSelected.
        if (tab != null)
            SearchActivity.updateTabSelected(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null)
            SearchActivity.updateTabSelected(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // empty
    }
}
