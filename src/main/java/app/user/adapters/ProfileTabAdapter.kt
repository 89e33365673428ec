package app.user.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gift.ui2.GiftWallFragment
import app.lantaria.UserLantaRiaFragment
import app.moment.UserMomentsFragment
import app.plot.ui.UserPlotListFragment
import app.solretix.UserSolreTixListFragment
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/**
 * The pages of a user's profile, in the order of its tab titles: moments, plots, AI characters,
 * gift wall, templates. Each page gets the user under "userVo".
 */
class ProfileTabAdapter(
    private val user: BasisUserVo,
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        val page: Fragment = when (position) {
            0 -> UserMomentsFragment()
            1 -> UserPlotListFragment()
            2 -> UserLantaRiaFragment()
            3 -> GiftWallFragment()
            else -> UserSolreTixListFragment()
        }
        page.arguments = Bundle().apply { putParcelable("userVo", user) }
        return page
    }
}
