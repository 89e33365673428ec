/*
 * Shows group categories as swipeable pages with a matching tab strip, plus a search bar that
 * takes no input, a back icon and a search icon that pass taps to click dispatchers. Cached
 * categories from AppSession.userData are bound at once. queryGroupCategories then runs and
 * rebinds only when its reply differs from the cache. Tabs are built by TabLayoutMediator, which
 * calls createTabView for each page, and the selection listener switches each tab title between
 * the two theme text colors.
 */
package com.veldevio.sirius.ui.group

import app.group.GroupCategoryAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import app.ui.binding.SearchTabsBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.QueryGroupCategoriesRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.handlers.ActivityClickDispatcher
import app.ui.handlers.ClickDispatcher2
import app.ui.handlers.NavigationClickListener
import app.push.ImageLoader

class GroupHallActivity : BaseActivity() {

    private lateinit var binding: SearchTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SearchTabsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.searchLayout.setHint(getString(R.string.group_search_hint))
        binding.searchLayout.disableInput()
        binding.searchLayout.setOnClickListener(ActivityClickDispatcher(this, 0))
        ImageLoader.load(R.drawable.ic_back, binding.backIcon)
        binding.backIcon.setOnClickListener(ClickDispatcher2(this, 0))
        ImageLoader.load(R.drawable.ic_group_search, binding.searchIcon)
        binding.searchIcon.setOnClickListener(NavigationClickListener(this, 0))
        binding.viewPager.setAdapter(GroupCategoryAdapter(this))
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // Recolors titles as the selection moves; reselecting the current tab needs no change.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabColor(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabColor(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Clears any existing tabs before the mediator takes over filling the strip from the
        // adapter.
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.setSelectedTabIndicatorColor(AppSession.theme.tintColor())
        // The mediator rebuilds the tabs whenever the adapter's data changes, calling
        // createTabView once per page position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            createTabView(tab, position)
        }.attach()
        val cached = AppSession.userData.groupCategories
        // Binding the cache first lets pages show without waiting for the network.
        cached?.let { bindCategories(it) }
        val subscriber = object : BaseSubscriber<QueryGroupCategoriesRes>() {
            override fun onNext(t: QueryGroupCategoriesRes?) {
                // A null reply, or one equal to the cached object by ==, is dropped so pages
                // already shown are not reset.
                if (t == null || t == cached) return
                bindCategories(t)
            }
        }
        AppSession.groupApi.queryGroupCategories(0L, 0)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun createTabView(tab: TabLayout.Tab, position: Int) {
        val adapter = binding.viewPager.getAdapter() as? GroupCategoryAdapter ?: return
        // Inflated without a parent and set as the tab's custom view; updateTabColor later finds
        // the title inside it by R.id.title.
        val tabRoot = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null)
        tab.setCustomView(tabRoot)
        val titleView = tabRoot.findViewById<TextView>(R.id.title)
        // The position indexes straight into the adapter's category list, so tabs and pages stay
        // in the same order.
        val category = adapter.getCategories()[position]
        titleView.setPadding(AppUtils.dp2px(10f), 0, AppUtils.dp2px(10f), 0)
        titleView.setText(category.name)
        titleView.setTextSize(14f)
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
        // Only the first tab starts in the selected color, matching the pager's initial page 0.
        updateTabColor(tab, position == 0)
    }

    private fun updateTabColor(tab: TabLayout.Tab, selected: Boolean) {
        val textColor = if (selected) AppSession.theme.textColor(1)
        else AppSession.theme.textColor(3)
        // Null-safe because a tab without a custom view has no title to color.
        val titleView = tab.customView?.findViewById<TextView>(R.id.title)
        titleView?.setTextColor(textColor)
    }

    private fun bindCategories(response: QueryGroupCategoriesRes) {
        val adapter = binding.viewPager.getAdapter() as? GroupCategoryAdapter ?: return
        // Keeps every category page alive off screen. coerceAtLeast(1) avoids 0, which ViewPager2
        // rejects, so an empty list gives 1 and 6 categories give 6.
        binding.viewPager.setOffscreenPageLimit(response.categories.size.coerceAtLeast(1))
        adapter.setCategories(response.categories)
    }

    /**
     * Exposes the private tab builder to callers outside the class.
     */
    companion object {
        /** Builds the custom tab view for a category tab (CallbackAdapter's tab kind 0). */
        fun configureTab(activity: GroupHallActivity, tab: TabLayout.Tab, position: Int) = activity.createTabView(tab, position)
    }
}
