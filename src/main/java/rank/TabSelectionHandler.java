package rank;

import com.google.android.material.tabs.TabLayout;

/**
 * onTabSelected and onTabReselected apply the style with true, onTabUnselected with false. Null tabs are ignored.
 */
public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            GalvoVioPagerFragment.updateTabStyle(tab, true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            GalvoVioPagerFragment.updateTabStyle(tab, false);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (tab != null) {
            GalvoVioPagerFragment.updateTabStyle(tab, true);
        }
    }
}
