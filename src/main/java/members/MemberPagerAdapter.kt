package members

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.im.session.MemberListFragment
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User

/**
 * One MemberListFragment page per member list (for the read status: unread, then read). Each page
 * gets its members and the stored users of all the session's members, which it pairs by user id.
 */
class MemberPagerAdapter(
    activity: FragmentActivity,
    private val pages: List<ArrayList<SessionMember>>,
    private val allMembers: ArrayList<SessionMember>
) : FragmentStateAdapter(activity) {

    private val users: ArrayList<User> by lazy {
        ArrayList(IMCoreManager.getImDataBase().userDao().findByIds(allMembers.map { it.userId }.toSet()))
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        return MemberListFragment().apply {
            arguments = android.os.Bundle().apply {
                putParcelableArrayList("members", pages[position])
                putParcelableArrayList("users", users)
            }
        }
    }
}
