package app.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.plot.ui.PlotListFragment
import com.veldevio.sirius.repository.api.solretix.vo.PlotCategoryVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixCategoryVo

/**
 * One page per plot category in the plot hall; each page lists the plots of its category (the
 * page fragment reads it as the "category" argument).
 */
class PlotCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val categories = ArrayList<SolreTixCategoryVo>()

    fun getCategories(): List<SolreTixCategoryVo> = categories

    fun setCategories(list: List<SolreTixCategoryVo>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    // Pages are told apart by category id, so a new list of categories doesn't reuse a stale page.
    override fun getItemId(position: Int): Long = categories[position].id

    override fun containsItem(itemId: Long): Boolean = categories.any { it.id == itemId }

    override fun createFragment(position: Int): Fragment {
        val category = categories[position]
        return PlotListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "category",
                    PlotCategoryVo(category.id, category.title, category.icon, category.synopsis)
                )
            }
        }
    }
}
