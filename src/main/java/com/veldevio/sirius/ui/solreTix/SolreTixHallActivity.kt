/*
 * Builds a tabbed pager of template categories and fills it once the server returns the category
 * list. onCreate inflates the binding, sets a CategoryPagerAdapter on the pager, links the tabs to
 * the pages, adds a floating create button and starts the categories query. The static
 * handleCategories and configureTab read the lateinit binding and that adapter, so they only work
 * after onCreate has set both. Each tab uses a custom view, and onTabSelectedChanged colors its
 * title for the selected or unselected state.
 */
package com.veldevio.sirius.ui.solreTix

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.AppSession
import app.plot.adapter.CategoryPagerAdapter
import app.settings.handlers.SettingActionClickListener
import app.ui.binding.TabPagerBinding3
import app.ui.handlers.HomeClickRouter
import callbacks.SwitchCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixCategoriesRes
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixCategoryVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * Plot templates by category: one tab and one SolreTixListFragment page per category, the user's
 * own templates first. A button opens the form to write a new template.
 */
class SolreTixHallActivity : BaseActivity() {
    private lateinit var binding: TabPagerBinding3

    companion object {

        @JvmStatic
        fun handleCategories(activity: SolreTixHallActivity, res: QuerySolreTixCategoriesRes) {
            // Any other adapter type on the pager makes the response be dropped.
            val adapter = activity.binding.pager.adapter as? CategoryPagerAdapter ?: return
            val categories = ArrayList<SolreTixCategoryVo>()
            // The local default category always goes first, so three categories from the server
            // make four pages, and an empty server list still leaves one.
            categories.add(SolreTixCategoryVo.createDefault(activity))
            categories.addAll(res.categories)
            // A limit equal to the page count keeps every category page alive once created; four
            // categories give a limit of four.
            activity.binding.pager.offscreenPageLimit = categories.size
            adapter.setCategories(categories)
        }

        @JvmStatic
        fun configureTab(activity: SolreTixHallActivity, tab: TabLayout.Tab, position: Int) {
            val adapter = activity.binding.pager.adapter as? CategoryPagerAdapter
            val tabView = LayoutInflater.from(activity).inflate(R.layout.layout_tab_2, null)
            tab.setCustomView(tabView)
            val textView = tabView.findViewById<TextView>(R.id.text_title) ?: return
            // A position past the category list gets a null title, leaving the tab text empty.
            textView.text = (adapter?.categories?.getOrNull(position) as? SolreTixCategoryVo)?.title
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            // Only the first tab is colored as selected here, since the pager opens on page 0.
            onTabSelectedChanged(tab, position == 0)
        }

        @JvmStatic
        fun onTabSelectedChanged(tab: TabLayout.Tab, selected: Boolean) {
            val color = if (selected) AppSession.theme.color(1) else AppSession.theme.color(4)
            tab.customView?.findViewById<TextView>(R.id.text_title)?.setTextColor(color)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = TabPagerBinding3.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.imageView.setImageDrawable(getBackIcon())
        binding.imageView.setOnClickListener(SettingActionClickListener(this, 10))
        // The adapter must be set before TabLayoutMediator.attach, which throws if the pager has
        // none.
        binding.pager.adapter = CategoryPagerAdapter(supportFragmentManager, lifecycle)
        binding.tabLayout.addOnTabSelectedListener(SolreTixHallTabListener())
        TabLayoutMediator(binding.tabLayout, binding.pager, SwitchCallback(this, 0)).attach()

        val post = TextView(this).apply {
            text = getString(R.string.create_plot_template)
            gravity = Gravity.CENTER
            setPadding(AppUtils.dp2px(16f), 0, AppUtils.dp2px(16f), 0)
            setOnClickListener(HomeClickRouter(this@SolreTixHallActivity, 10))
        }
        // The create button is laid over the content at the bottom end, 16dp from the side and
        // 32dp from the bottom.
        addContentView(post, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(40f), Gravity.BOTTOM or Gravity.END
        ).apply { setMargins(0, 0, AppUtils.dp2px(16f), AppUtils.dp2px(32f)) })

        val subscriber = SolreTixCategoriesSubscriber(this)
        AppSession.solreTixApi.queryCategories()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
