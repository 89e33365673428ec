/*
 * Lets the user pick any number of categories from a tag cloud and sends the chosen ids out over
 * the event bus. Ids passed in as selectIds seed the selection, the category list is fetched from
 * the API, and refreshTags rebuilds the tags and marks those whose id is selected. Tag clicks
 * toggle both the tag view and selectedIds, and updateConfirmButton reflects whether anything is
 * selected in the confirm button's alpha. confirm reads that alpha as its enabled flag, then posts
 * the ids and closes a parent bottom sheet.
 */
package app.solretix

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.ui.binding.TagBinding2
import co.lujun.androidtagview.TagView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixCategoryVo
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixCategoriesRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus

/**
 * 故事模板标签的分类选择
 */
open class SolreTixCategoryFragment : BaseLocationFragment() {
    private lateinit var binding: TagBinding2
    /**
     * Tag positions index straight into this list, so it must stay in the same order as the titles
     * last passed to setTags.
     */
    private val categories = arrayListOf<SolreTixCategoryVo>()
    /**
     * May hold ids that match no fetched category; those still enable confirm and are still
     * posted.
     */
    private val selectedIds = arrayListOf<Long>()

    /**
     * Full alpha means at least one id is selected and half alpha means none. confirm treats any
     * alpha below 1 as disabled, so the two must stay in step.
     */
    private fun updateConfirmButton() {
        if (selectedIds.size > 0) {
            binding.titleText.alpha = 1.0f
        } else {
            binding.titleText.alpha = 0.5f
        }
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Preselected ids are added before the fetch so that refreshTags can mark them once categories
     * arrive. onBackpressureLatest keeps only the newest pending result, and each result replaces
     * the whole category list.
     */
    final override fun initData() {
        arguments?.getLongArray("selectIds")?.let {
            val ids = it.toList()
            selectedIds.addAll(ids)
        }
        val subscriber = object : BaseSubscriber<QuerySolreTixCategoriesRes>() {
            override fun onNext(res: QuerySolreTixCategoriesRes?) {
                if (res != null) {
                    categories.clear()
                    categories.addAll(res.categories)
                    refreshTags(this@SolreTixCategoryFragment)
                }
            }
        }
        AppSession.solreTixApi.queryCategories().onBackpressureLatest().compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    final override fun initView() {
        binding.tagContainer.setBackgroundColor(Color.TRANSPARENT)
        binding.tagContainer.setOnTagClickListener(object : TagView.OnTagClickListener {
            // Ignores positions beyond the loaded categories. The tag view's own selected flag
            // decides which way the toggle goes: selecting adds the id, and deselecting removes
            // one occurrence of it.
            override fun onTagClick(position: Int) {
                if (position >= categories.size) {
                    return
                }
                val tag = binding.tagContainer.getTagView(position)
                if (tag.getIsViewSelected()) {
                    tag.setTagTextColor(AppSession.theme.textColor(1))
                    tag.deselectView()
                    selectedIds.remove(categories[position].id)
                } else {
                    tag.setTagTextColor(Color.WHITE)
                    tag.selectView()
                    selectedIds.add(categories[position].id)
                }
                updateConfirmButton()
            }
        })

        binding.titleText.setTextColor(Color.WHITE)
        binding.titleText.setShape(
            AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false
        )
        binding.titleText.setOnClickListener {
            confirm(this)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TagBinding2.inflate(inflater, container)
        return binding.root
    }

    companion object {
        /** The confirm button (the handlers' name for confirm). */
        @JvmStatic
        fun onCategoryClick(fragment: SolreTixCategoryFragment) = confirm(fragment)
        /**
         * 刷新标签列表
         */
        fun refreshTags(fragment: SolreTixCategoryFragment) {
            // Every tag gets the same four-color array. After setTags, selection styling is
            // applied by index from selectedIds, which relies on tags and categories sharing one
            // order.
            val titles = fragment.categories.map { it.title }
            val listColor = intArrayOf(
                AppSession.theme.backgroundColor(1),
                Color.TRANSPARENT,
                AppSession.theme.textColor(2),
                AppSession.theme.tintColor()
            )
            val listColors = titles.map {
                listColor
            }
            fragment.binding.tagContainer.setTags(titles, listColors)
            fragment.categories.forEachIndexed { index, category ->
                val selected = fragment.selectedIds.contains(category.id)
                val tag = fragment.binding.tagContainer.getTagView(index)
                if (selected) {
                    tag.setTagTextColor(Color.WHITE)
                    tag.selectView()
                } else {
                    tag.setTagTextColor(AppSession.theme.textColor(1))
                    tag.deselectView()
                }
            }
            fragment.updateConfirmButton()
        }

        /**
         * 确认选择
         */
        @JvmStatic
        fun confirm(fragment: SolreTixCategoryFragment) {
            // Returns without posting while the button is at half alpha, meaning nothing is
            // selected. The parent is dismissed only when it is a BottomSheetDialogFragment.
            if (fragment.binding.titleText.alpha < 1.0f) {
                return
            }
            XEventBus.post(EventType.SolreTixCategorySelected.value, fragment.selectedIds)
            val parent = fragment.parentFragment
            if (parent is BottomSheetDialogFragment) {
                parent.dismiss()
            }
        }
    }
}
