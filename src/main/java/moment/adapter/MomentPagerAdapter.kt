package moment.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veldevio.sirius.repository.api.moment.vo.MomentTagCategoryVo
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import moment.tag.MomentTagListFragment

/**
 * One page per tag category: a MomentTagListFragment with the category and the tag selected when
 * the pager opened ("category", "tag").
 */
class MomentPagerAdapter(
    fragment: Fragment,
    private val categories: List<MomentTagCategoryVo>,
    private val selectedTag: TagVo?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        return MomentTagListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("category", categories[position])
                putParcelable("tag", selectedTag)
            }
        }
    }
}
