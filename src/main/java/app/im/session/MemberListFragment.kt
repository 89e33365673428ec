/*
 * Lists session members paired with their user records, both read from the fragment arguments
 * "users" and "members". onCreateView inflates the binding, then onViewCreated calls initView.
 * initView attaches the adapter and its click listener, then builds the pairs. Tapping a row whose
 * data is a User opens that user's preview.
 */
package app.im.session

import app.kotlin.Pair

import app.chat.message.BaseLocationFragment
import app.ui.binding.ConstraintRecyclerBinding
import app.listener.ActionListener
import chat.members.MemberListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class MemberListFragment : BaseLocationFragment() {

    /**
     * Assigned in onCreateView. initView reads it, so initView must not run before the view is
     * created.
     */
    private lateinit var binding: ConstraintRecyclerBinding

    override fun initView() {
        val adapter = MemberListAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setListener(object : ActionListener {
            override fun onAction(data: Any, s: String, view: View?) {
                // Row data that is not a User is ignored by the safe cast.
                val userVo = data as? User ?: return
                UserInfoPreviewActivity.Starter.start(requireContext(), BasisUserVo.fromUser(userVo), false)
            }
        })
        // Android 13 (API 33) adds the typed getParcelableArrayList overload, and older versions
        // use the deprecated untyped one. Users are keyed by id for lookup. If either list is
        // absent, initView returns with the adapter attached but never given data.
        val userList = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArrayList("users", User::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<User>("users")
        }?.associateBy { it.id } ?: return
        val members = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArrayList("members", SessionMember::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<SessionMember>("members")
        } ?: return

        // 只保留能找到用户信息的成员
        val pairs = ArrayList<Pair<User, SessionMember?>>()
        // Pairs follow the order of members. For example, members with userIds 5 and 7, where only
        // user 7 is present, yield one pair. The member half is never null here, even though the
        // pair type allows it.
        for (member in members) {
            (userList[member.userId])?.let {
                pairs.add(Pair(it, member))
            }
        }
        adapter.setData(pairs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConstraintRecyclerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
