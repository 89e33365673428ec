package app.user.profile

import com.google.android.material.tabs.TabLayout

/** Restyles the profile tab titles: the selected one bright, the others dimmed. */
internal class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        UserProfileFragment.onTabStyleChanged(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        UserProfileFragment.onTabStyleChanged(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        UserProfileFragment.onTabStyleChanged(tab, true)
    }
}
