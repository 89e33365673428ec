/*
 * Supplies the five pages of a ViewPager2 inside MineFragment: moments, a LantaRia list, the
 * user's own plots, a SolreTix list and a gift wall. Each list page receives its category as a
 * Parcelable under the key "category" in its arguments, built with the adapter's context. Pages
 * are created fresh for each request, and since getItemCount returns five, the plain Fragment
 * fallback is reached only if that count grows past the branches.
 */
package app.tabs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gift.ui2.GiftWallFragment
import app.hall.MineFragment
import app.moment.MomentListFragment
import app.plot.ui.AllPlotsFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.PlotCategoryVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixCategoryVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaCategoryVo
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment

class CategoryPagerAdapter2(
    private val context: Context,
    fragment: MineFragment
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                //时光
                MomentListFragment()
            }

            1 -> {
                LantaRiaListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("category", LantaRiaCategoryVo.createDefault(this@CategoryPagerAdapter2.context))
                    }
                }
            }

            2 -> {
                //我的剧本
                AllPlotsFragment().apply {
                    arguments = Bundle().apply {
                        // The plot page gets a fixed category: id -4, the my_plot string as its
                        // second and fourth values, and an empty third value.
                        putParcelable(
                            "category",
                            PlotCategoryVo(
                                -4,
                                this@CategoryPagerAdapter2.context.getString(R.string.my_plot),
                                "",
                                this@CategoryPagerAdapter2.context.getString(R.string.my_plot),
                            )
                        )
                    }
                }
            }

            3 -> {
                SolreTixListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("category", SolreTixCategoryVo.createDefault(this@CategoryPagerAdapter2.context))
                    }
                }
            }

            4 -> {
                GiftWallFragment()
            }

            else -> {
                return Fragment()
            }
        }

    }

    /**
     * This count must match the when branches; raising it without a new branch yields empty plain
     * fragments.
     */
    override fun getItemCount(): Int {
        return 5
    }

}
