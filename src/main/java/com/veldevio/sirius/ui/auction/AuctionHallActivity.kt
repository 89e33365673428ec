/*
 * Hosts a horizontally paged set of auction list pages under a tab strip, with a back button and a
 * more button. Each tab gets an inflated custom view whose bold title comes from the pager adapter
 * and whose colour toggles between two theme colours as selection changes. applyFilter hands a
 * keyword and sort order only to the fragment of the page now shown. The companion functions take
 * the activity as an argument and read its lateinit binding, so they must not run before onCreate
 * has set it.
 */
package com.veldevio.sirius.ui.auction

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import app.auction.ui.AuctionPagerAdapter
import app.push.ImageLoader
import app.settings.handlers.ThemeClickListener
import app.ui.binding.TabPagerBinding5
import app.ui.handlers.DelegatingMapper
import app.ui.handlers.HomeClickRouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.component.dropmenu.DropMenu
import click.DropMenuModel
import app.livecall.match.ActionSupplier

class AuctionHallActivity : BaseActivity() {
    companion object {
        /**
         * The title is null when the pager has no AuctionPagerAdapter, and only the tab at
         * position 0 is coloured as selected, matching the first page the pager shows.
         */
        fun configureTab(activity: AuctionHallActivity, tab: TabLayout.Tab, position: Int) {
            val adapter = activity.binding.viewPager.adapter as? AuctionPagerAdapter
            val customView = LayoutInflater.from(activity).inflate(R.layout.view_custom_tab, null)
            tab.setCustomView(customView)
            val titleView = customView.findViewById<TextView>(R.id.text_custom_tab)
            titleView.text = adapter?.getPageTitle(position)
            titleView.typeface = Typeface.DEFAULT_BOLD
            applyTabTextColor(tab, position == 0)
        }

        fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
            applyTabTextColor(tab, selected)
        }

        /**
         * Selected tabs use theme colour 1 and all others theme colour 4; tabs without the custom
         * title view are left unchanged.
         */
        private fun applyTabTextColor(tab: TabLayout.Tab, selected: Boolean) {
            val colorInt = if (selected) {
                AppSession.theme.color(1)
            } else {
                AppSession.theme.color(4)
            }
            tab.customView?.findViewById<TextView>(R.id.text_custom_tab)?.setTextColor(colorInt)
        }

        /**
         * Anchors the menu to the more button, passing 160f as the size argument DropMenu expects.
         */
        fun showDropMenu(activity: AuctionHallActivity) {
            DropMenu.show(
                activity,
                activity.binding.moreButton,
                activity.dropMenuItems,
                160f
            )
        }
    }

    /**
     * Built on first use only, so ActionSupplier runs once per activity; the unchecked cast fails
     * only when an element is later read as a DropMenuModel.
     */
    @Suppress("UNCHECKED_CAST")
    private val dropMenuItems: List<DropMenuModel> by lazy {
        // The sort entries (ActionSupplier mode 1).
        ActionSupplier(this, 1).invoke() as List<DropMenuModel>
    }
    private lateinit var binding: TabPagerBinding5
    /**
     * Pages other than the current one keep their earlier filter until it is applied to them.
     */
    fun applyFilter(keyword: String?, sortOrder: String?) {
        val adapter = binding.viewPager.adapter as? AuctionPagerAdapter
        val current = adapter?.getFragment(binding.viewPager.currentItem)
        current?.setFilter(keyword, sortOrder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so it is already initialised while the
        // base class's onCreate runs.
        binding = TabPagerBinding5.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImageLoader.load(
            R.drawable.img_back_arrow,
            binding.backButton
        )
        binding.backButton.setOnClickListener(HomeClickRouter(this, 4))
        ImageLoader.load(
            R.drawable.ic_more, binding.moreButton
        )
        binding.moreButton.setOnClickListener(ThemeClickListener(this, 5))
        val pagerAdapter = AuctionPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The selection listener is registered before the mediator creates the tabs, so it already
        // sees their selection changes.
        binding.tabLayout.addOnTabSelectedListener(AuctionTabSelectedListener())
        // Clears any existing tabs so that the mediator's attach builds the full set from the
        // adapter without duplicates.
        binding.tabLayout.removeAllTabs()
        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            DelegatingMapper<Any, Any>(
                this,
                1
            )
        )
        mediator.attach()
    }
}
