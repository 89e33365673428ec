/*
 * Supplies one GroupListFragment2 page per group category to a ViewPager2 hosted by
 * GroupHallActivity. Each page receives its category as a Parcelable argument under the key
 * "category". setCategories replaces the list, reporting the removal before the insertion.
 */
package app.group

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.handlers.GroupListFragment2
import com.veldevio.sirius.repository.api.group.vo.GroupCategoryVo
import com.veldevio.sirius.ui.group.GroupHallActivity

class GroupCategoryAdapter(fa: GroupHallActivity) : FragmentStateAdapter(fa) {

    private val categories = ArrayList<GroupCategoryVo>()

    /**
     * Returns the live backing list rather than a copy, so changes made through it send no adapter
     * notifications.
     */
    fun getCategories(): ArrayList<GroupCategoryVo> {
        return categories
    }

    fun setCategories(categories: List<GroupCategoryVo>) {
        val c = this.categories
        if (c.isNotEmpty()) {
            val len = c.size
            c.clear()
            notifyItemRangeRemoved(0, len)
        }
        c.addAll(categories)
        notifyItemRangeInserted(0, categories.size)
    }

    override fun getItemCount() = categories.size

    /**
     * Builds a fresh page for the position asked for, which must lie within the current category
     * list.
     */
    override fun createFragment(position: Int): Fragment {
        val c = categories[position]
        val f = GroupListFragment2()
        val bundle = Bundle()
        bundle.putParcelable("category", c)
        f.setArguments(bundle)
        return f
    }
}
