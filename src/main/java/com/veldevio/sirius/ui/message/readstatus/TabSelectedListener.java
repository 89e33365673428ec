/*
 * Forwards TabLayout callbacks to MsgReadStatusActivity.updateTabSelection. Selected and
 * reselected tabs pass true, and unselected tabs pass false.
 */
package com.veldevio.sirius.ui.message.readstatus;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MsgReadStatusActivity activity;

    TabSelectedListener(MsgReadStatusActivity activity) { this.activity = activity; }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every callback ignores a null tab.
        if (tab != null) {
            MsgReadStatusActivity.updateTabSelection(activity, tab, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            MsgReadStatusActivity.updateTabSelection(activity, tab, false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection reapplies the selected state in the same way as a first selection.
        if (tab != null) {
            MsgReadStatusActivity.updateTabSelection(activity, tab, true);
        }
    }
}
