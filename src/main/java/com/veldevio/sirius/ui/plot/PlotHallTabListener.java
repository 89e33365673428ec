/*
 * Forwards tab selection changes from a TabLayout to the static
 * PlotHallActivity.onTabSelectedChanged, passing true for the newly selected tab and false for the
 * tab being left.
 */
package com.veldevio.sirius.ui.plot;

import com.google.android.material.tabs.TabLayout;

public final class PlotHallTabListener implements TabLayout.OnTabSelectedListener {
    PlotHallTabListener() {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            PlotHallActivity.onTabSelectedChanged(tab, true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            PlotHallActivity.onTabSelectedChanged(tab, false);
        }
    }
}
