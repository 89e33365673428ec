package rank;

import com.google.android.material.tabs.TabLayout;

/**
 * a and c both apply the style with true, and b applies it with false. Null tabs are ignored.
 */
public final class TabSelectionHandler implements TabLayout.c_2 {
    @Override
    public final void a(TabLayout.f_2 tab) {
        if (tab != null) {
            GalvoVioPagerFragment.updateTabStyle(tab, true);
        }
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
        if (tab != null) {
            GalvoVioPagerFragment.updateTabStyle(tab, false);
        }
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        if (tab != null) {
            GalvoVioPagerFragment.updateTabStyle(tab, true);
        }
    }
}
