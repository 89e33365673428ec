/*
 * Builds three pager pages, each a fresh GalvoVioFragment. Each fragment gets the rank type, a
 * time range chosen by page position and the rank color through its arguments bundle.
 */
package galvovio

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import period.TimeRange
import rank.GalvoVioFragment

class RankPagerAdapter(activity: FragmentActivity, private val rankType: String, private val rankColor: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        val fragment = GalvoVioFragment()
        // Position 0 is day, 1 is week, and any other position is month. With three pages, only
        // position 2 reaches the else branch.
        val timeKey = when (position) {
            0 -> TimeRange.Day.value  // 日榜
            1 -> TimeRange.Week.value  // 周榜
            else -> TimeRange.Month.value
        }
        val bundle = Bundle().apply {
            putString("rankTypeKey", rankType)
            putString("timeTypeKey", timeKey)
            putInt("rankColor", rankColor)
        }
        fragment.arguments = bundle
        return fragment
    }
}
