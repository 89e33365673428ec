package app.user.profile

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Gives each profile tab its custom title view; [kind] 0 is the user profile's tabs. */
internal class TabConfigStrategy(
    private val kind: Int,
    private val fragment: UserProfileFragment,
    private val titles: List<String>,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> UserProfileFragment.configureTab(fragment, titles, tab, position)
        }
    }
}
