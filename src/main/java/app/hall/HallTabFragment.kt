/*
 * Hosts a ViewPager2 with a linked TabLayout, plus a scan animation that opens the camera route
 * when tapped. initView sets up the pager adapter, the tab listener and the animation. initData
 * fills the titles and attaches a TabLayoutMediator whose per-tab callback inflates a bold custom
 * label. Both that callback and the nested TabListener recolour tabs through the shared companion
 * setTabSelected. The animation replays on every resume.
 */
package app.hall

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import com.veldevio.sirius.R
import app.chat.message.BaseLocationFragment
import app.tabs.TabPagerAdapter
import app.ui.binding.FragmentPagerBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HallTabFragment : BaseLocationFragment() {

    private lateinit var binding: FragmentPagerBinding
    /**
     * Filled in initData and indexed by page position as tabs are created, so it must hold a title
     * for every page the adapter reports.
     */
    private val titles = ArrayList<String>()

    override fun initView() {
        binding.animationView.setOnClickListener {
            // Navigates by route path through ARouter, using the fragment's context as the
            // starting point.
            ARouter.getInstance().build("/me/camera").navigation(requireContext())
        }
        binding.viewPager.adapter = TabPagerAdapter(requireActivity(), 0)
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.tabLayout.addOnTabSelectedListener(TabListener())
        binding.animationView.setAnimation(R.raw.icon_scan)
    }

    override fun initData() {
        titles.add(getString(R.string.chat))
        titles.add(getString(R.string.tgwallet_login_fragment_telegram))
        titles.add(getString(R.string.wallet))
        // Clears any existing tabs so that only the tabs the mediator creates are shown.
        binding.tabLayout.removeAllTabs()
        // 使用 TabLayoutMediator 关联 TabLayout 和 ViewPager2
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            val tabView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_tab_view, null)
            tab.setCustomView(tabView)
            val index = tabView.findViewById<TextView>(R.id.index)
            // Throws IndexOutOfBoundsException if the adapter reports more pages than the three
            // titles added above.
            index.text = titles[position]
            index.typeface = Typeface.DEFAULT_BOLD
            // Only position 0 starts in the selected colour; TabListener recolours tabs on every
            // later selection change.
            setTabSelected(tab, position == 0)
        }.attach()
    }

    override fun usesImmersiveStatusBar(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPagerBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * TabLayout 的全局监听器
     */
    class TabListener : TabLayout.OnTabSelectedListener {
        /**
         * onTabSelected applies the selected colour and onTabUnselected reverts it. A null tab is
         * ignored, and onTabReselected does nothing.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { setTabSelected(tab, true) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let { setTabSelected(tab, false) }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    companion object {
        /** The tab view of a hall page, as the pager's tab strategy builds it. */
        @JvmStatic
        fun configureTab(fragment: HallTabFragment, tab: TabLayout.Tab, position: Int) {
            // Follows the same steps as the mediator callback in initData, reading the private
            // titles through the passed fragment, which the companion object is allowed to access.
            val tabView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_tab_view, null)
            tab.setCustomView(tabView)
            val index = tabView.findViewById<TextView>(R.id.index)
            index.text = fragment.titles[position]
            index.typeface = Typeface.DEFAULT_BOLD
            setTabSelected(tab, position == 0)
        }

        /**
         * Selected tabs take textColor(1) and unselected ones textColor(4). A tab with no custom
         * view, or whose custom view lacks the index TextView, is left unchanged by the safe
         * calls.
         */
        fun setTabSelected(tab: TabLayout.Tab, value: Boolean) {
            val mainTextColor = if (value) {
                AppSession.theme.textColor(1)
            } else {
                AppSession.theme.textColor(4)
            }
            val index = tab.customView?.findViewById<TextView>(R.id.index)
            index?.setTextColor(mainTextColor)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the scan animation each time the fragment resumes.
        binding.animationView.playAnimation()
    }
}
