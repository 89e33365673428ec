package moment.tag;

import com.google.android.material.tabs.TabLayout;

/**
 * onTabSelected marks the tab selected and onTabUnselected marks it unselected, while
 * onTabReselected does nothing. Null tabs are ignored.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        if(tab!=null) {
            MomentTagPagerFragment.setTabSelected(tab,true);
        }
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        if (tab != null) {
            MomentTagPagerFragment.setTabSelected(tab,false);
        }
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }
}
