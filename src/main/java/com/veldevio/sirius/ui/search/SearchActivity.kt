/*
 * Runs a search screen with a search field above a ViewPager2 of tabbed result pages, linked to a
 * TabLayout by TabLayoutMediator. onCreate fills titles before the mediator attaches, because the
 * mediator calls configureTab for each page and configureTab reads titles by position. Selected
 * and unselected tab looks come from applyTabStyle, which other classes reach through
 * updateTabSelected. onResume opens the keyboard on the search field only the first time the
 * screen resumes. SearchLauncher starts the screen with a slide-in animation suited to the
 * device's API level.
 */
package com.veldevio.sirius.ui.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import app.ui.binding.SearchBinding
import app.graphics.TextureUtils
import app.ui.handlers.MenuClickRouter
import pager.TabPagerAdapter
import app.view.ViewReleaser

class SearchActivity : BaseActivity() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
        @JvmStatic
        fun updateTabSelected(tab: TabLayout.Tab, selected: Boolean) {
            applyTabStyle(tab, selected)
        }

        /**
         * A selected tab gets theme color 1 at 18sp and any other tab gets color 4 at 15sp. If the
         * tab has no custom view, or that view has no tabTitle, nothing changes.
         */
        private fun applyTabStyle(tab: TabLayout.Tab, selected: Boolean) {
            val textColor = if (selected) AppSession.theme.color(1) else AppSession.theme.color(
                4
            )
            val textSize = if (selected) 18f else 15f
            val view: View? = tab.customView
            val tv = view?.findViewById<TextView>(R.id.tabTitle)
            tv?.apply {
                setTextColor(textColor)
                setTextSize(textSize)
            }
        }
    }

    private lateinit var binding: SearchBinding
    private val titles = arrayListOf<String>()
    private var pendingFirstLoad = true
    /**
     * Each tab gets a freshly inflated search_tab view with bold text. position must index into
     * titles, so titles needs at least as many entries as the adapter has pages.
     */
    fun configureTab(tab: TabLayout.Tab, position: Int) {
        val inflatedView = LayoutInflater.from(this).inflate(R.layout.search_tab, null)
        tab.setCustomView(inflatedView)
        val customView = inflatedView.findViewById<TextView>(R.id.tabTitle)
        customView.text = titles[position]
        customView.setTypeface(Typeface.DEFAULT_BOLD)
        // Only the tab at DEFAULT_TAB_INDEX (0) starts out styled as selected. Every other tab
        // starts with the unselected style.
        applyTabStyle(tab, selected = position == DEFAULT_TAB_INDEX)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so the lateinit field is already set
        // while the base class runs.
        binding = SearchBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // These five titles, in this order, label the tabs from position 0 to 4.
        titles.add(getString(R.string.search))
        titles.add(getString(R.string.conversation))
        titles.add(getString(R.string.contacts))
        titles.add(getString(R.string.community))
        titles.add(getString(R.string.chat_log))
        TextStyles.applyStyle(1, binding.titleText)
        binding.titleText.setOnClickListener(MenuClickRouter(this, 16))
        val hint = getString(R.string.quick_search)
        binding.searchLayout.setHint(hint)
        binding.searchLayout.setSearchListener(TextureUtils)
        val pagerAdapter = TabPagerAdapter(this, 0)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // A limit of 5 keeps up to five pages on each side of the current one alive, so switching
        // tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(5)
        binding.tabLayout.addOnTabSelectedListener(SearchTabSelectedListener())
        // Any existing tabs are cleared, so only the tabs the mediator creates remain.
        binding.tabLayout.removeAllTabs()
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, { tab, position ->
                configureTab(tab, position)
            }).attach()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the first pass, so later resumes leave the keyboard as it is.
        if (pendingFirstLoad) {
            ViewReleaser.showKeyboard(binding.searchLayout.getEditText())
            pendingFirstLoad = false
        }
    }

    class SearchLauncher private constructor() {
        companion object {
            fun start(activity: FragmentActivity) {
                val intent = Intent(activity, SearchActivity::class.java)
                activity.startActivity(intent)
                // overrideActivityTransition exists from API 34. Older devices use
                // overridePendingTransition with the same enter and exit animations.
                if (Build.VERSION.SDK_INT >= 34) {
                    activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.push_translate_in_right,
                        R.anim.push_translate_out_left
                    )
                } else {
                    activity.overridePendingTransition(
                        R.anim.push_translate_in_right,
                        R.anim.push_translate_out_left
                    )
                }
            }
        }
    }
}
