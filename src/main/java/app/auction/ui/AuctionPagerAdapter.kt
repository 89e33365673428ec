/*
 * Supplies the four auction hall tabs to a ViewPager2. A fixed position decides both the page
 * fragment and its title. getFragment finds an already created page again through the activity's
 * fragment manager.
 */
package app.auction.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auction.AuctionListCountLoader
import app.auction.AuctionListLoader
import app.auction.SolreTixListLoader
import app.auction.LantaRiaListLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.auction.AuctionHallActivity
import com.veldevio.sirius.ui.auction.AuctionListFragment

class AuctionPagerAdapter(private val activity: AuctionHallActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Positions 0 to 3 match getItemCount and the titles in getPageTitle; any other
            // position gets a plain Fragment.
            0 -> SolreTixListLoader()
            1 -> LantaRiaListLoader()
            2 -> AuctionListCountLoader()
            3 -> AuctionListLoader()
            else -> Fragment()
        }
    }

    override fun getItemCount(): Int {
        return 4
    }

    fun getPageTitle(position: Int): String {
        return when (position) {
            0 -> activity.getString(R.string.list_tab_template)
            1 -> activity.getString(R.string.list_tab_entity)
            2 -> activity.getString(R.string.list_tab_bid)
            3 -> activity.getString(R.string.list_tab_auction)
            else -> ""
        }
    }

    fun getFragment(position: Int): AuctionListFragment? {
        // FragmentStateAdapter tags each page it adds as "f" plus its item id. The result is null
        // until that page exists, or if it is not an AuctionListFragment.
        val fragment = activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
        return fragment as? AuctionListFragment
    }
}
