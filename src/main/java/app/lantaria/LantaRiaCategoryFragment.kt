/*
 * Shows LantaRia categories as selectable tags and reports the chosen ids. initData seeds
 * selectedIds from the "selectIds" argument and loads the categories. renderCategories then builds
 * one tag per category in list order, so a tag's position equals its index in categories. Tag
 * clicks toggle both the tag's look and selectedIds, and updateSubmitButton dims the confirm
 * button while nothing is selected. confirmSelection posts the ids on XEventBus and closes an
 * enclosing BottomSheetDialogFragment.
 */
package app.lantaria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.EventType
import app.chat.message.BaseLocationFragment
import app.ui.binding.TagBarBinding
import app.ui.handlers.MenuClickRouter
import co.lujun.androidtagview.TagView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaCategoriesRes
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaCategoryVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus

open class LantaRiaCategoryFragment :
    BaseLocationFragment() {
    
    /**
     * lateinit and assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TagBarBinding
    
    // 分类列表
    private val categories: MutableList<LantaRiaCategoryVo> = ArrayList<LantaRiaCategoryVo>()
    
    // 选中的分类id
    private val selectedIds: MutableList<Long> = ArrayList<Long>()
    
    /**
     * 提交选中标签
     */
    fun confirmSelection() {
        // The button's alpha doubles as its enabled flag. updateSubmitButton sets 1 only when at
        // least one id is selected and 0.5 otherwise, so with an empty selection nothing is posted
        // and the sheet stays open.
        if (binding.emptyText.getAlpha() < 1) {
            return
        }
        // The payload is a list of Long ids, which is the shape LiveEventObserver's kind 0 handler
        // casts its value to.
        XEventBus.post(EventType.LantaRiaCategorySelected.value, selectedIds)
        // 让外层BottomSheet关闭
        if (getParentFragment() is BottomSheetDialogFragment) {
            val dialog: BottomSheetDialogFragment =
                getParentFragment() as BottomSheetDialogFragment
            dialog.dismiss()
        }
    }
    
    /**
     * 渲染标签
     */
    private fun renderCategories() {
        val menuList: MutableList<String> = ArrayList()
        for (category in categories) {
            menuList.add(category.title)
        }
        // Every tag gets this same four-colour array from the theme; the second entry is fully
        // transparent.
        val defaultColors = intArrayOf(app.AppSession.theme.backgroundColor(1), 0x00000000,
                                       app.AppSession.theme.textColor(2), app.AppSession.theme.tintColor())
        val colors: MutableList<IntArray?> = ArrayList()
        for (menu in menuList) {
            colors.add(defaultColors)
        }
        binding.tagContainer.setBackgroundColor(0x00000000);
        // setTags rebuilds all tags from menuList, so the selection state is reapplied below tag
        // by tag.
        binding.tagContainer.setTags(menuList, colors)
        
        // count walks categories in the same order as menuList, so getTagView(count) is that
        // category's tag. For example, with selectedIds [7] and categories with ids 3 and 7, tag 1
        // gets white text and is selected, while tag 0 is deselected.
        var count = 0
        for (category in categories) {
            val hasSelected = selectedIds.contains(category.id)
            val tagView: TagView = binding.tagContainer.getTagView(count)
            if (hasSelected) {
                tagView.setTagTextColor(0xffffffff.toInt())
                tagView.selectView()
            } else {
                tagView.setTagTextColor(app.AppSession.theme.textColor(1))
                tagView.deselectView()
            }
            count++
        }
        
        updateSubmitButton()
    }
    
    /**
     * 选中状态变化后刷新提交按钮
     */
    fun onSelectionChanged() {
        updateSubmitButton()
    }
    
    /**
     * 更新提交按钮
     */
    private fun updateSubmitButton() {
        // Alpha 1 marks the button active and 0.5 inactive; confirmSelection reads this alpha back
        // as its gate.
        if (selectedIds.size > 0) {
            binding.emptyText.setAlpha(1f)
        } else {
            binding.emptyText.setAlpha(0.5f)
        }
        binding.emptyText.setVisibility(View.VISIBLE)
    }
    
    /**
     * The preselected ids are stored before the request, so renderCategories can mark their tags
     * when the response arrives.
     */
    override fun initData() {
        // 获取已选id
        val longs = getArguments()?.getLongArray("selectIds")
        if (longs != null) {
            selectedIds.addAll(longs.toList())
        }
        // 请求分类
        val subscriber =
            object : BaseSubscriber<QueryLantaRiaCategoriesRes?>() {
                // A null response leaves the previous categories and tags as they were.
                override fun onNext(res: QueryLantaRiaCategoriesRes?) {
                    if (res != null) {
                        // Clearing first keeps categories exactly matching the tags rendered next,
                        // which the click handler's index lookups rely on.
                        categories.clear()
                        categories.addAll(res.categories)
                        renderCategories()
                    }
                }
            }
        // onBackpressureLatest keeps only the newest response if items arrive faster than the
        // subscriber handles them.
        app.AppSession.lantaRiaApi.queryCategories(0).onBackpressureLatest().compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }
    
    override fun initView() {
        binding.tagContainer.setBackgroundColor(0x00000000);
        binding.tagContainer.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int) {
                // Positions beyond the loaded categories are ignored, so the categories[position]
                // lookups below stay in range.
                if (position >= categories.size) {
                    return
                }
                
                val tagView: TagView = binding.tagContainer.getTagView(position)
                // The tag's own selected flag decides which way to toggle, and selectedIds is
                // changed to match. For example, clicking a selected tag at position 1 deselects
                // it and removes categories[1].id.
                if (tagView.getIsViewSelected()) {
                    // 选中 -> 取消选中
                    tagView.setTagTextColor(app.AppSession.theme.textColor(1))
                    tagView.deselectView()
                    selectedIds.remove(categories[position].id)
                } else {
                    // 取消选中 -> 选中
                    tagView.setTagTextColor(0xffffffff.toInt())
                    tagView.selectView()
                    selectedIds.add(categories[position].id)
                }
                
                onSelectionChanged()
            }
        })
        
        
        // -1 is the ARGB int 0xFFFFFFFF, which makes the button text white.
        binding.emptyText.setTextColor(-1)
        binding.emptyText.setShape(
            app.AppSession.theme.tintColor(),
            floatArrayOf(21f, 21f, 21f, 21f),
            false
        )
        // Clicks go through MenuClickRouter with code 3; the companion's static confirmSelection
        // lets handler code call confirmSelection on a given fragment.
        binding.emptyText.setOnClickListener(MenuClickRouter(this, 3))
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TagBarBinding.inflate(inflater, container)
        return binding.getRoot()
    }

    companion object {
        /** The confirm button (the handlers' call). */
        @JvmStatic
        fun confirmSelection(fragment: LantaRiaCategoryFragment) = fragment.confirmSelection()
    }
}
