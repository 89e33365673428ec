/*
 * Shows plot categories as tabs over a horizontal pager. Categories cached in AppSession.userData
 * are applied at once, and then the network query runs with PlotCategoriesSubscriber, which
 * receives the cached list. handleCategoriesResult routes a result into setupCategories.
 * configureTab builds each tab's custom title view, and selection changes recolour it through
 * setTabTextColor.
 */
package com.veldevio.sirius.ui.plot

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.AppSession
import app.push.ImageLoader
import app.ui.adapter.PlotCategoryPagerAdapter
import app.ui.binding.TabPagerBinding3
import app.ui.handlers.CallbackAdapter
import app.ui.handlers.NavigationClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotCategoriesRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform

class PlotHallActivity : BaseActivity() {
    private lateinit var binding: TabPagerBinding3

    companion object {
        @JvmStatic
        fun handleCategoriesResult(res: QueryPlotCategoriesRes, activity: PlotHallActivity) {
            activity.setupCategories(res)
        }

        fun configureTab(activity: PlotHallActivity, tab: TabLayout.Tab, position: Int) {
            val pagerAdapter = activity.binding.pager.adapter as? PlotCategoryPagerAdapter
            // Inflated with no parent, then taken by the tab as its custom view.
            val tabView = LayoutInflater.from(activity).inflate(R.layout.layout_tab_2, null)
            tab.setCustomView(tabView)
            val textView = tabView.findViewById<TextView>(R.id.text_title)
            // With no PlotCategoryPagerAdapter, the title is set to null.
            val category = pagerAdapter?.getCategories()?.get(position)
            textView.text = category?.title
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            // Only tab 0 starts with the selected colour; later changes come through
            // onTabSelectedChanged.
            setTabTextColor(tab, 0 == position)
        }

        private fun setTabTextColor(tab: TabLayout.Tab, selected: Boolean) {
            val textColor = if (selected) AppSession.theme.color(1)
            else AppSession.theme.color(4)
            // Tabs without the custom view are left untouched.
            val textView = tab.customView?.findViewById<TextView>(R.id.text_title)
            textView?.setTextColor(textColor)
        }

        @JvmStatic
        fun onTabSelectedChanged(tab: TabLayout.Tab, selected: Boolean) {
            setTabTextColor(tab, selected)
        }
    }

    private fun setupCategories(res: QueryPlotCategoriesRes) {
        val pagerAdapter = binding.pager.adapter as? PlotCategoryPagerAdapter
            ?: return
        // ViewPager2 rejects a limit of 0, so an empty list still gives 1. With 5 categories, the
        // limit of 5 keeps every page alive.
        binding.pager.setOffscreenPageLimit(maxOf(1, res.categories.size))
        pagerAdapter.setCategories(res.categories)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = TabPagerBinding3.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ImageLoader.load(R.drawable.img_back1, binding.imageView)
        binding.imageView.setOnClickListener(NavigationClickListener(this, 14))
        binding.pager.setAdapter(PlotCategoryPagerAdapter(supportFragmentManager, lifecycle))
        // 0 is ViewPager2's horizontal orientation.
        binding.pager.setOrientation(0)
        binding.tabLayout.addOnTabSelectedListener(PlotHallTabListener())
        // Clears existing tabs so the mediator fills the layout from the pager adapter alone.
        binding.tabLayout.removeAllTabs()
        val strategy = CallbackAdapter(this, 7)
        TabLayoutMediator(binding.tabLayout,
            binding.pager, strategy).attach()

        val cachedCategories = AppSession.userData.plotCategories
        // Cached categories fill the pager before the network answer. Without a cache, this code
        // sets no categories until then.
        cachedCategories?.let { setupCategories(it) }

        val categoriesSubscriber = PlotCategoriesSubscriber(cachedCategories, this)
        AppSession.plotApi.queryPlotCategories().compose(RxTransform.flowableToMain()).subscribe(categoriesSubscriber)
        addSubscriber(categoriesSubscriber)
    }
}
