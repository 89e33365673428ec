/*
 * Shows categories as swipeable pages in a ViewPager2 with a linked TabLayout, plus a search icon
 * that is visible only when the config enables search. initData fills the pager from the cached
 * category response first and then requests fresh categories. applyCategories merges the config
 * role categories, the response categories and an optional extra entry into the adapter.
 * TabLayoutMediator then builds one custom title tab per item through bindTabView. Page jumps come
 * from setPendingPosition or the ReturnToHomePage event and are stored in pendingPosition, so a
 * jump requested while the fragment is not resumed takes effect in onResume.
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
import app.EventType
import app.chat.message.BaseLocationFragment
import app.settings.handlers.ViewClickListener
import app.tabs.CategoryPagerAdapter
import app.ui.binding.TabPagerListBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixCategoryVo
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixCategoriesRes
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaCategoryVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus

class CategoryTabFragment : BaseLocationFragment() {

  private lateinit var binding: TabPagerListBinding
  /**
   * Page index waiting to be shown, or null when nothing is pending; it survives a non-resumed
   * period and is cleared once applied or found out of range.
   */
  private var pendingPosition: Int? = null

  fun setPendingPosition(position: Int) {
    pendingPosition = position
    applyPendingPosition()
  }

  /**
   * The title comes from the adapter item at this position, and items of any other type keep the
   * layout's default text. Only position 0 starts with the selected color, matching the pager's
   * initial page; CategoryTabListener handles later color changes.
   */
  private fun bindTabView(tab: TabLayout.Tab, position: Int) {
    val adapter = binding.viewPager.adapter as? CategoryPagerAdapter
    val view = LayoutInflater.from(requireContext())
      .inflate(R.layout.tab_custom_title, null)
    tab.customView = view
    val textView = view.findViewById<TextView>(R.id.tvTitle)
    when (val item = adapter?.getItems()?.get(position)) {
      is SolreTixCategoryVo -> textView.text = item.title
      is LantaRiaCategoryVo -> textView.text = item.title
    }
    textView.typeface = Typeface.DEFAULT_BOLD
    setTabSelected(tab, position == 0)
  }

  fun onCategoriesLoaded(res: QuerySolreTixCategoriesRes) {
    applyCategories(res)
  }

  private fun applyPendingPosition() {
    // Leaves the value pending while not resumed; onResume calls this again.
    if (!isResumed) return
    val position = pendingPosition ?: return
    // Out-of-range indices are dropped. With 3 pages, position 5 is skipped but still cleared
    // below, as is a position equal to the current page.
    if (binding.viewPager.currentItem != position && position in 0 until (binding.viewPager.adapter?.itemCount ?: 0)) {
      binding.viewPager.currentItem = position
    }
    pendingPosition = null
  }

  override fun initView() {
    binding.imageIcon.setImageDrawable(
      AppSession.theme.drawable(
        R.drawable.ic_nav_search_nor
      )
    )
    if (AppSession.currentConfig?.enableSearch() == true) {
      binding.imageIcon.visibility = View.VISIBLE
    } else {
      binding.imageIcon.visibility = View.GONE
    }
    binding.imageIcon.setOnClickListener(ViewClickListener(this, 4))

    // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2 has
    // no adapter.
    binding.viewPager.adapter = CategoryPagerAdapter(childFragmentManager, lifecycle)
    binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

    binding.tabLayout.addOnTabSelectedListener(CategoryTabListener())
    // Clearing first leaves the mediator's tabs as the only ones, one per adapter item.
    binding.tabLayout.removeAllTabs()
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      bindTabView(tab, position)
    }.attach()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // binding is lateinit, and initView, applyCategories and applyPendingPosition all read it, so
    // none of them may run before this assignment.
    binding = TabPagerListBinding.inflate(inflater, container)
    return binding.rootView
  }

  override fun observeScrollToTop() {
    super.observeScrollToTop()
    // An Int from the ReturnToHomePage event takes the same pending path, so it waits until the
    // fragment is resumed.
    XEventBus.observe<Int>(this, EventType.ReturnToHomePage.value) {
      setPendingPosition(it)
    }
  }

  override fun onResume() {
    super.onResume()
    applyPendingPosition()
  }

  override fun initData() {
    val caches = AppSession.userData.solreTixCategories
    // Cached categories are applied at once, so the pager has pages before the request returns.
    caches?.let { applyCategories(it) }

    val s = object : BaseSubscriber<QuerySolreTixCategoriesRes>() {
      override fun onNext(res: QuerySolreTixCategoriesRes?) {
        if (res != null) {
          // When a cache was already shown, the fresh response is only stored and appears on a
          // later initData instead of replacing the current pages; without a cache it is applied
          // now.
          if (caches == null) {
            onCategoriesLoaded(res)
          }
          AppSession.userData.saveSolreTixCategories(res)
        }
      }
    }
    AppSession.solreTixApi.queryCategories().compose(RxTransform.flowableToMain()).subscribe(s)
    addSubscriber(s)
  }

  /**
   * Recolors the title when the selection changes; reselecting a tab keeps its style.
   */
  private class CategoryTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
      tab?.let { updateTabStyle(it, true) }
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {
      tab?.let { updateTabStyle(it, false) }
    }
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
  }

  companion object {
    fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
      setTabSelected(tab, selected)
    }

    /** Builds the category tab's custom view (DelegatingCallback's tab configuration). */
    fun configureTab(fragment: CategoryTabFragment, tab: TabLayout.Tab, position: Int) = fragment.bindTabView(tab, position)

    /**
     * Only recolors an existing custom view that has a tvTitle; other tabs are left unchanged.
     */
    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
      val color = if (selected) {
        AppSession.theme.color(1)
      } else {
        AppSession.theme.color(4)
      }
      tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(color)
    }

  }

  private fun applyCategories(res: QuerySolreTixCategoriesRes) {
    // Does nothing unless the pager holds the CategoryPagerAdapter set in initView.
    val adapter = binding.viewPager.adapter as? CategoryPagerAdapter ?: return
    val categories = ArrayList<Any>()
    // 添加角色分类
    if (!AppSession.config?.roleCategories.isNullOrEmpty()) {
      categories.addAll(AppSession.config?.roleCategories!!)
    }
    // 添加剧情分类
    categories.addAll(res.categories)
    // 如果角色分类不存在，并且分类数组中已经有数据，在1号位置添加一个活跃用户分类
    if (AppSession.config?.roleCategories.isNullOrEmpty() && categories.size > 0) {
      categories.add(
        1,
        LantaRiaCategoryVo(
          -1,
          resources.getString(R.string.active_users),
          "",
          resources.getString(R.string.active_users)
        )
      )
    }
    // Every page is kept alive offscreen. The default constant is used for an empty list because
    // ViewPager2 rejects a limit of 0.
    binding.viewPager.offscreenPageLimit =
      if (categories.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else categories.size
    adapter.submitList(categories)
  }
}
