/*
 * Hosts the tag categories as tabs over a ViewPager2 and lets the user confirm one tag. initData
 * reads the starting tag from the arguments and fetches the categories, and bindCategories then
 * builds the titles, the pager adapter and the custom tab views. Tags picked on the pages arrive
 * through MomentTagSelect, which is observed in observeScrollToTop. Each pick is stored in
 * selectedTag and enables the title text, which serves as the confirm button. Confirming posts the
 * tag as a one-item list on MomentTagSelected and dismisses the parent sheet when it is a
 * BottomSheetDialogFragment.
 */
package moment.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.mapper.ListUtils2
import app.ui.binding.TabsPagerBinding
import com.veldevio.sirius.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.repository.api.moment.vo.MomentTagCategoryVo
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentCategoriesRes
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus
import moment.adapter.MomentPagerAdapter

class MomentTagPagerFragment : BaseLocationFragment() {

    private lateinit var binding: TabsPagerBinding

    /**
     * Stays null until the "tag" argument or a pick sets it; while it is null, the confirm button
     * is dimmed and cannot be clicked.
     */
    private var selectedTag: TagVo? = null
    /**
     * Indexed by tab position in configureTab, so it must be filled before the mediator attaches.
     */
    private val categoryTitles = arrayListOf<String>()

    // Remembers the tag picked on any category page and refreshes the confirm button.
    private val tagSelectListener = Observer<TagVo> { tag ->
        selectedTag = tag
        updateConfirmButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabsPagerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun initData() {
        selectedTag = arguments?.getParcelable("tag")
        val tagsSubscriber = object : BaseSubscriber<QueryMomentCategoriesRes>() {
            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                throwable?.let { showError(it) }
            }

            override fun onNext(t: QueryMomentCategoriesRes?) {
                t?.let { bindCategories(it.categories) }
            }
        }
        AppSession.momentTagApi.getTags().compose(RxTransform.flowableToMain()).subscribe(tagsSubscriber)
        addSubscriber(tagsSubscriber)
    }

    private fun bindCategories(categories: List<MomentTagCategoryVo>) {
        // Titles are added before attach(), because attach calls configureTab for each position
        // and that reads categoryTitles[position].
        categories.forEach { categoryTitles.add(it.title) }
        with(binding) {
            // The adapter receives the category list and the current selectedTag.
            val adapter = MomentPagerAdapter(this@MomentTagPagerFragment, categories, selectedTag)
            viewPager.adapter = adapter
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Clears any existing tabs before the mediator creates one tab per page.
            tabLayout.removeAllTabs()
            val tabMediator = TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                configureTab(tab, position)
            })
            tabMediator.attach()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabTextColor(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabTextColor(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // The first child of a ViewPager2 is its internal RecyclerView; its overscroll glow is
            // turned off here.
            val firstView = viewPager.getChildAt(0)
            if (firstView is RecyclerView) {
                firstView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }
            val secondView = viewPager.getChildAt(0)
            if (secondView is RecyclerView) {
                secondView.isNestedScrollingEnabled = true
            }
        }
    }

    fun configureTab(tab: TabLayout.Tab, position: Int) {
        with(tab) {
            // Inflated with no parent; the layout must contain title_text, because both
            // configureTab and updateTabTextColor look it up.
            val tabView = LayoutInflater.from(activity).inflate(R.layout.tab_moment_category_item, null)
            customView = tabView
            tabView.findViewById<TextView>(R.id.title_text).text = categoryTitles[position]
            // Only position 0 starts with the selected colour, which matches the pager opening on
            // its first page.
            updateTabTextColor(this, position == 0)
        }
    }

    private fun updateTabTextColor(tab: TabLayout.Tab, selected: Boolean) {
        with(tab) {
            val textColor = if (selected) AppSession.theme.color(1) else AppSession.theme.color(4)
            val customView = customView
            // A tab without a custom view or without title_text is skipped without error.
            val titleView = customView?.findViewById<TextView>(R.id.title_text)
            titleView?.setTextColor(textColor)
        }
    }

    override fun initView() {
        with(binding) {
            // The title text acts as the confirm button and gets a tinted shape with all four
            // corner values at 21.
            titleText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)
            titleText.setOnClickListener { onDismiss() }
        }
        // Sets the first enabled or dimmed state from the tag read in initData.
        updateConfirmButton()
    }

    private fun onDismiss() {
        selectedTag?.let {
            // Posts only when a tag has been chosen, wrapped in a one-item list; the sheet still
            // closes either way.
            XEventBus.post(EventType.MomentTagSelected.value, ListUtils2.listOf(it))
        }
        // Nothing is dismissed when the parent is not a BottomSheetDialogFragment.
        val sheetFragment = parentFragment as? BottomSheetDialogFragment
        sheetFragment?.dismiss()
    }

    private fun updateConfirmButton() {
        // With no tag, the button is half transparent and not clickable, so onDismiss cannot run
        // from a tap.
        if (selectedTag == null) {
            binding.titleText.alpha = 0.5f
            binding.titleText.setClickable(false)
        } else {
            binding.titleText.alpha = 1f
            binding.titleText.setClickable(true)
        }
    }

    override fun observeScrollToTop() {
        super.observeScrollToTop()
        // Bound to this fragment through XEventBus.observe, and registered after the base
        // observeScrollToTop setup.
        XEventBus.observe(this, EventType.MomentTagSelect.value, tagSelectListener)
    }

    companion object {
        /** Tab title colour for the selection (as updateTabTextColor), for the Java tab listener. */
        @JvmStatic
        fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
            // Uses the same theme colours as updateTabTextColor, so any change must be made in
            // both places.
            val textColor = if (selected) AppSession.theme.color(1) else AppSession.theme.color(4)
            tab.customView?.findViewById<TextView>(R.id.title_text)?.setTextColor(textColor)
        }

        /** The confirm button: posts the chosen tag and closes the sheet. */
        @JvmStatic
        fun postSelectedTagAndDismiss(fragment: MomentTagPagerFragment) {
            fragment.onDismiss()
        }

        /** ObserverAdapter (kind 0): the same as tagSelectListener. */
        @JvmStatic
        fun onTagChanged(fragment: MomentTagPagerFragment, tag: TagVo) = fragment.tagSelectListener.onChanged(tag)
    }
}
