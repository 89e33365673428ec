package com.veldevio.sirius.ui.search;

import com.google.android.material.tabs.TabLayout;

/**
 * 切換 Tab 的指示
 *
 */
public final class SearchTabSelectedListener implements TabLayout.c_2 {

    @Override
    public void a(TabLayout.f_2 tab) {
        // Null tabs are skipped; a passes true and b passes false to updateTabSelected.
        if (tab != null)
            SearchActivity.updateTabSelected(tab, true);
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        if (tab != null)
            SearchActivity.updateTabSelected(tab, false);
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        // empty
    }
}
