package emojipanel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.emoji.TabProvider
import com.veldevio.sirius.ui.input.BottomInputLayout

/**
 * The pages of the input bar's emoji panel, one per tab provider; each page sends what is picked
 * to the input layout.
 */
class EmojiPagerAdapter(activity: FragmentActivity, private val layout: BottomInputLayout) :
    FragmentStateAdapter(activity) {

    private val tabs = ArrayList<TabProvider>()

    /** Items that are not tab providers are left out. */
    fun setData(list: List<Any>) {
        tabs.clear()
        list.forEach { if (it is TabProvider) tabs.add(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].createFragment(layout)
}
