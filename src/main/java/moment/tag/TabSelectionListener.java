package moment.tag;

import com.google.android.material.tabs.TabLayout;

/**
 * a marks the tab selected and b marks it unselected, while c does nothing. Null tabs are ignored.
 */
public final class TabSelectionListener implements TabLayout.c_2 {
    @Override
    public final void a(final TabLayout.f_2 tab) {
        if(tab!=null) {
            MomentTagPagerFragment.setTabSelected(tab,true);
        }
    }

    @Override
    public final void b(final TabLayout.f_2 tab) {
        if (tab != null) {
            MomentTagPagerFragment.setTabSelected(tab,false);
        }
    }

    @Override
    public final void c(final TabLayout.f_2 tab) {
    }
}
