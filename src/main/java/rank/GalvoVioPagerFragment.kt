/*
 * Hosts the three ranking periods of one rank type as ViewPager2 pages under a TabLayout. initView
 * passes the rank type and colour from its own arguments to RankPagerAdapter. TabLayoutMediator
 * then inflates a custom title view for each tab, and a selection listener restyles titles as the
 * selection moves. updateTabStyle is the one styling rule: the selected title gets theme text
 * colour 1 at 16sp, and the others get colour 3 at 14sp.
 */
package rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import app.chat.message.BaseLocationFragment
import app.ui.binding.TabPagerBinding6
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import galvovio.RankPagerAdapter
import ranktype.RankType

class GalvoVioPagerFragment : BaseLocationFragment() {
    lateinit var binding: TabPagerBinding6

    override fun initView() {
        // Labels are looked up by page position, so the pager adapter must report at most three
        // items or tabsText[position] throws.
        val tabsText = listOf(
            getString(R.string.gift_rank_day),
            getString(R.string.gift_rank_time),
            getString(R.string.gift_rank_total)
        )
        val pager = binding.pager
        // These keys must match the ones GalvoVioFragment reads.
        val rankType = arguments?.getString(ARG_RANK_TYPE_KEY) ?: RankType.Charm.key
        val rankColor = arguments?.getInt(ARG_RANK_COLOR_KEY) ?: 0
        pager.setAdapter(RankPagerAdapter(requireActivity(), rankType, rankColor))
        binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        // Starts from an empty tab strip before the mediator fills it.
        binding.tabs.removeAllTabs()
        TabLayoutMediator(binding.tabs, binding.pager) { tab: TabLayout.Tab, position: Int ->
            val customView = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_rank_tab_item, null)
            tab.setCustomView(customView)
            customView.findViewById<TextView>(R.id.tv_title).text = tabsText[position]
            // The listener is added only after attach, so it misses the initial selection;
            // position 0 is styled as selected here instead.
            updateTabStyle(tab, position == 0)
        }.attach()
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            // Reselecting a tab keeps its current selected style.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = LayoutInflater.from(requireActivity()).inflate(
            R.layout.tab_pager_binding,
            container,
            false
        )
        binding = TabPagerBinding6.bind(rootView)
        return rootView
    }

    companion object {
    @JvmStatic fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        val color = if (isSelected) {
            AppSession.darkTheme.textColor(1)
        } else {
            AppSession.darkTheme.textColor(3)
        }
        // A tab with no custom view, or with no tv_title in it, is left unchanged.
        val tabTextView = tab.customView?.findViewById<TextView>(R.id.tv_title)
        tabTextView?.setTextColor(color)
        tabTextView?.let {
            if (isSelected) {
                it.setTextSize(16f)
            } else {
                it.setTextSize(14f)
            }
        }
    }

        private const val ARG_RANK_TYPE_KEY = "rankTypeKey"
        private const val ARG_RANK_COLOR_KEY = "rankColor"
    }
}
