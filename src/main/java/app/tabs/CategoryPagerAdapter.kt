package app.tabs

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaCategoryVo
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment

/**
 * The discover tab's pages, one per category: an AI character category (LantaRiaCategoryVo) lists
 * its characters, a plot template category (SolreTixCategoryVo) its templates. Each page reads its
 * category as the "category" argument.
 */
class CategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items = ArrayList<Any>()

    fun getItems(): List<Any> = items

    fun submitList(list: List<Any>) {
        if (items.isNotEmpty()) {
            val size = items.size
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
        items.addAll(list)
        notifyItemRangeInserted(0, items.size)
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val fragment = if (item is LantaRiaCategoryVo) LantaRiaListFragment() else SolreTixListFragment()
        fragment.arguments = Bundle().apply { putParcelable("category", item as Parcelable) }
        return fragment
    }
}
