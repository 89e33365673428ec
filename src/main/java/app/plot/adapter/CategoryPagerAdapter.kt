/*
 * Supplies one SolreTixListFragment page per category to a ViewPager2. setCategories replaces the
 * whole list and gives each new entry a fresh id from a counter that only grows. Through getItemId
 * and containsItem, FragmentStateAdapter can then treat every replaced page as a new item and drop
 * the fragments of the old ones.
 */
package app.plot.adapter

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.veldevio.sirius.repository.api.solretix.vo.SolreTixCategoryVo
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment

class CategoryPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Typed as Any, but createFragment casts each entry to Parcelable.
     */
    val categories = arrayListOf<Any>()
    private val itemIds = arrayListOf<Long>()
    /**
     * Never reset, so ids stay unique across calls.
     */
    private var nextItemId = 0L
    fun setCategories(categories: List<SolreTixCategoryVo>) {
        // The old pages are removed and notified before the new ones are inserted at 0.
        if (this.categories.isNotEmpty()) {
            val size = this.categories.size
            this.categories.clear()
            itemIds.clear()
            notifyItemRangeRemoved(0, size)
        }

        this.categories.addAll(categories)
        // Example: a first call with 3 categories gives ids 0, 1, 2, and a second call with 2
        // categories gives 3, 4.
        categories.forEach { _ -> itemIds.add(nextItemId++) }
        notifyItemRangeInserted(0, categories.size)
    }

    /**
     * Each page gets a new SolreTixListFragment that carries its category in its arguments
     * under "category".
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = SolreTixListFragment()
        val bundle = Bundle()
        val category = categories[position] as Parcelable
        bundle.putParcelable("category", category)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }
}
