/*
 * Shows a list of group categories as a row of selectable tags and tracks which ones are selected.
 * setCategories copies the given items, and updateTags turns each one into a title and a color set
 * for the tag container. Tag clicks go to GroupCategoriesTagListener, which is given this layout.
 * toggleCategory flips one item, redraws every tag, and then calls the optional selection
 * listener, so the selected state lives on the items themselves.
 */
package com.veldevio.sirius.ui.group.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupCategoryVo
import app.ui.binding.TagBinding
import handlers.GroupCategoryHandlers

class GroupCategoriesLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: TagBinding = TagBinding.bind(LayoutInflater.from(context).inflate(R.layout.tag, this, true))
    /**
     * Holds the same item objects as the caller's list, so flipping selected here also changes the
     * caller's items.
     */
    private val categories = ArrayList<GroupCategoryVo>()
    private var listener: GroupCategoryHandlers.SelectionListener? = null

    init {
        binding.tagContainer.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setOnTagClickListener(GroupCategoriesTagListener(this@GroupCategoriesLayout))
        }
    }

    /**
     * Returns the first selected item in list order, or null if the list is empty or nothing is
     * selected.
     */
    fun getSelectedCategory(): GroupCategoryVo? {
        var ret: GroupCategoryVo? = null
        for (c in categories) {
            if (c.selected) {
                ret = c
                break;
            }
        }

        return ret
    }

    /**
     * Returns a new list each time, so changing it does not alter the layout's own list.
     */
    fun getSelectedCategories(): ArrayList<GroupCategoryVo> {
        val ret = ArrayList<GroupCategoryVo>()
        for (c in categories) {
            if (c.selected) {
                ret.add(c)
            }
        }

        return ret
    }

    fun setCategories(categories: List<GroupCategoryVo>) {
        this.categories.clear()
        this.categories.addAll(categories)
        updateTags()
    }

    fun setOnSelectionChangedListener(listener: GroupCategoryHandlers.SelectionListener?) {
        this.listener = listener
    }

    /**
     * Rebuilds all tags at once. Each tag gets four colors in a fixed order: a selected tag swaps
     * the transparent second color for the tint color and uses textColor(2) instead of
     * textColor(4).
     */
    private fun updateTags() {
        val colors = ArrayList<IntArray>()
        val titles = ArrayList<String>()

        for (c in categories) {
            val array = intArrayOf(AppSession.theme.backgroundColor(1), Color.TRANSPARENT, AppSession.theme.textColor(4), Color.TRANSPARENT)
            if (c.selected) {
                array[1] = AppSession.theme.tintColor()
                array[2] = AppSession.theme.textColor(2)
            }

            colors.add(array)
            titles.add(c.name)
        }

        binding.tagContainer.setTags(titles, colors)
    }

    companion object {
        @JvmStatic
        fun toggleCategory(layout: GroupCategoriesLayout, index: Int) {
            if (index < layout.categories.size) {
                layout.categories.get(index).apply {
                    selected = !selected
                }
                layout.updateTags()
                layout.listener?.onSelectionChanged()
            }
        }
    }
}
