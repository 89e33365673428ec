package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.LantaRiaSearchFragment
import app.search.PlotSearchFragment
import app.search.SearchFragment
import app.search.SolreTixSearchFragment
import app.search.UserSearchFragment

/**
 * Pages of the search screen (type 0): users, plots, AI characters, templates and chat messages,
 * in the order of the screen's tab titles. Each page hears the typed text through
 * EventType.SearchText.
 */
class TabPagerAdapter(activity: FragmentActivity, private val type: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> UserSearchFragment()
        1 -> PlotSearchFragment()
        2 -> LantaRiaSearchFragment()
        3 -> SolreTixSearchFragment()
        else -> SearchFragment()
    }
}
