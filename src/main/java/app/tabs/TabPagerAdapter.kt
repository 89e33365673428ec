package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hall.HallFragment
import app.hall.MineFragment
import com.zenravan.im.android.ui.fragment.IMSessionFragment

/**
 * Pages of the hall tab (type 0), in the order of its titles: the chat sessions, the hall and the
 * wallet (mine page).
 */
class TabPagerAdapter(activity: FragmentActivity, private val type: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> IMSessionFragment()
        1 -> HallFragment()
        else -> MineFragment()
    }
}
