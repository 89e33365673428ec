/*
 * Shows a group's members from the GroupVo and Session intent extras, with a search box,
 * pull-to-refresh, load-more and per-member role and removal actions. Each load runs
 * SessionMemberQuery and maps the result through SessionMemberMapper into member/user pairs. The
 * pairs are filtered by the current keyword and handed to MemberListSubscriber on the main thread,
 * which keeps the members list and the GroupMemberAdapter in step. Row clicks come back through
 * the companion functions into showMemberActions or kickoffMember. Kicks and role changes call
 * groupApi and then patch the list and adapter in place instead of reloading, and the viewer's
 * role from the session extra decides which actions are offered.
 */
package com.veldevio.sirius.ui.group

import app.group.GroupMemberAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.KickoffGroupMemberReq
import com.veldevio.sirius.repository.api.group.vo.UpdateGroupMemberRoleReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.component.layout.SearchLayout
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import app.ui.binding.SearchListBinding3
import app.ui.dialog.ListBottomSheet
import handlers.SessionMemberMapper
import app.ui.handlers.SessionMemberQuery
import handlers.SessionMemberSource
import io.reactivex.Flowable

class GroupMemberListActivity : BaseActivity() {
    /**
     * Empty means no filter; the search listener sets it before each reload.
     */
    private var searchKeyword: String = ""
    private lateinit var binding: SearchListBinding3
    /**
     * Mirrors the rows in the adapter: its size is how many entries MemberListSubscriber skips on
     * load-more, and removeMemberFromList drops kicked users from it.
     */
    private val members: ArrayList<Pair<SessionMember, User>> = ArrayList<Pair<SessionMember, User>>()

    /**
     * Read from the intent on every access, using the typed getParcelableExtra overload on API 33
     * and up and the untyped one below; it is null without a "group" extra, and then loadMembers,
     * kickoffMember and updateMemberRole return early.
     */
    private val group: GroupVo?
        get() = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
            "group",
            GroupVo::class.java
        ) else intent.getParcelableExtra<GroupVo>("group")

    /**
     * Same lookup for the "session" extra; its role is the viewer's own role, and a missing
     * session is treated as SessionRole.Member.
     */
    private val session: Session?
        get() = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
            "session",
            Session::class.java
        ) else intent.getParcelableExtra<Session>("session")

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.group_members)
    }

    override fun getToolbar(): Toolbar {
        return binding.includedSearchBar.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate so that getToolbar, which reads it, has a
        // value if the base class asks for the toolbar during its own onCreate.
        binding = SearchListBinding3.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.searchLayout.setHint(getString(R.string.search_group_member_hint))
        binding.searchLayout.setSearchListener(object : widget.SearchTextListener {
            override fun onTextChanged(keyword: String) {
                // Every keyword change reruns the whole query as a first-page load, so the
                // filtered result replaces the list.
                searchKeyword = keyword
                loadMembers(false, false)
            }
        })
        val groupMemberAdapter: GroupMemberAdapter = GroupMemberAdapter()
        // The viewer's role falls back to Member when the session extra is missing.
        groupMemberAdapter.setRole(session?.role ?: SessionRole.Member.value)
        groupMemberAdapter.setListener(GroupMemberListClickListener(this))
        binding.recyclerView.setAdapter(groupMemberAdapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Refresh and the initial load end up on the same path, since MemberListSubscriber only
        // looks at its load-more flag.
        binding.recyclerView.setOnRefreshListener { loadMembers(true, false) }
        binding.recyclerView.setOnLoadMoreListener { loadMembers(false, true) }
        loadMembers(false, false)
    }

    fun loadMembers(refresh: Boolean, loadMore: Boolean) {
        val group: GroupVo = group ?: return
        val subscriber = MemberListSubscriber(
            loadMore,
            this,
            refresh
        )
        // Flowable.defer builds the query anew for each subscription, and the keyword is read when
        // the flatMap runs, not when loadMembers is called.
        Flowable.defer(SessionMemberQuery(group))
            .flatMap(SessionMemberMapper())
            .flatMap { sessionMembers: List<Pair<SessionMember, User>> ->
                // Filter by display id, nickname or note name when a keyword is set
                if (TextUtils.isEmpty(searchKeyword)) {
                    Flowable.just<List<Pair<SessionMember, User>>>(sessionMembers)
                } else {
                    val filtered = ArrayList<Pair<SessionMember, User>>()
                    for (member in sessionMembers) {
                        val displayId = member.second.displayId
                        val nickname = member.second.nickname
                        val noteName = member.first.noteName ?: ""
                        // Matching is case-sensitive because ignoreCase is false, and a missing
                        // note name becomes an empty string that never matches a non-empty
                        // keyword; for example "an" matches nickname "Dana" but not "ANNA".
                        if (displayId.contains(searchKeyword, false)
                            || nickname.contains(searchKeyword, false)
                            || noteName.contains(searchKeyword, false)
                        ) {
                            filtered.add(member)
                        }
                    }
                    Flowable.just<List<Pair<SessionMember, User>>>(filtered)
                }
            }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun showMemberActions(pair: Pair<SessionMember, User>) {
        val arrayList: ArrayList<String> = ArrayList<String>()
        val string: String = ContextCompat.getString(this, R.string.remove_from_group)
        val string2: String = ContextCompat.getString(this, R.string.set_as_admin)
        val string3: String = ContextCompat.getString(this, R.string.cancel_admin)
        // The owner sees cancel-admin for admin or super admin rows, set-as-admin for plain
        // members, and remove for everyone; any other non-member role sees only remove; members,
        // and viewers without a session, get no sheet.
        val role: Int = session?.role ?: SessionRole.Member.value
        if (role == SessionRole.Owner.value) {
            if (pair.first.role == SessionRole.Admin.value || pair.first.role == SessionRole.SuperAdmin.value) {
                arrayList.add(string3)
            } else if (pair.first.role == SessionRole.Member.value) {
                arrayList.add(string2)
            }
            arrayList.add(string)
        } else if (role != SessionRole.Member.value) {
            arrayList.add(string)
        }
        if (arrayList.isNotEmpty() == true) {
            // The tapped label is matched back by string equality, so the three labels must stay
            // distinct; cancel-admin demotes the member to Member.
            ListBottomSheet.Launcher.show(this@GroupMemberListActivity, arrayList, null) { str: String ->
                if (str == string) {
                    kickoffMember(pair)
                } else if (str == string2) {
                    updateMemberRole(pair, SessionRole.Admin.value)
                } else if (str == string3) {
                    updateMemberRole(pair, SessionRole.Member.value)
                }
            }
        }
    }

    /**
     * Gets the whole filtered member list on every load; on load-more it keeps only the entries
     * beyond those already in members.
     */
    internal class MemberListSubscriber(
        private val isLoadMore: Boolean,
        private val activity: GroupMemberListActivity,
        refresh: Boolean,
    ) : BaseSubscriber<List<Pair<SessionMember, User>>>() {
        override fun onError(th: Throwable?) {
            super.onError(th)
            val t: Throwable = th ?: return
            activity.showLoadError(t, isLoadMore)
        }

        override fun onNext(list: List<Pair<SessionMember, User>>?) {
            list ?: return
            if (!isLoadMore) {
                activity.members.clear()
            }
            // Example: with 20 members held and 25 returned, load-more appends the last 5, while a
            // fresh load replaces members with all 25; if 20 or fewer come back on load-more, the
            // page is empty.
            val page = if (isLoadMore) list.drop(activity.members.size) else list
            activity.members.addAll(page)
            activity.updateMemberList(page, isLoadMore)
        }
    }

    private fun updateMemberList(list: List<Pair<SessionMember, User>>, loadMore: Boolean) {
        // True for any list smaller than Int.MAX_VALUE entries, so in practice every result is
        // reported with this flag set.
        val noMoreData = list.size < Integer.MAX_VALUE
        if (loadMore) {
            binding.recyclerView.finishLoadMore(noMoreData)
        } else {
            binding.recyclerView.finishRefresh(noMoreData)
        }
        // The adapter is looked up again, not kept in a field; if it is not a GroupMemberAdapter,
        // the indicators are still finished but no rows change.
        val recyclerView = binding.recyclerView.getAdapter()
        val groupMemberAdapter = if (recyclerView is GroupMemberAdapter) {
            recyclerView
        } else {
            null
        }
        groupMemberAdapter ?: return
        if (loadMore) {
            groupMemberAdapter.addData(list)
        } else {
            groupMemberAdapter.setData(list)
        }
    }

    private fun showLoadError(th: Throwable, loadMore: Boolean) {
        // The same finishLoadMore/finishRefresh calls as on success, so the pending refresh or
        // load-more ends even though no data came.
        if (loadMore) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.finishRefresh(true)
        }
        showErrorMessage(th)
    }

    private fun kickoffMember(
        pair: Pair<SessionMember, User>,
    ) {
        val group: GroupVo = group ?: return
        showLoadingDialog()
        val kickoffGroupMemberReq = KickoffGroupMemberReq(
            groupId = group.id, userId = pair.second.id,
        )
        // The call has no payload, so onNext does nothing; rows change only on completion, and a
        // failed kick leaves the list untouched.
        val subscriber = object : BaseSubscriber<Void>() {
            override fun onComplete() {
                super.onComplete()
                // onReturnToMain runs on both the completion and the error path, before the list
                // is touched.
                onReturnToMain()
                removeMemberFromList(pair)
            }

            override fun onError(th: Throwable?) {
                super.onError(th)
                onReturnToMain()
                val t: Throwable = th ?: return
                showErrorMessage(t)
            }

            override fun onNext(r3: Void?) {
            }
        }
        AppSession.groupApi.kickoffMember(kickoffGroupMemberReq)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Sets the pair's role to i (Admin or Member from the action sheet), sends it with the group
     * and user ids, and then redraws that row in place.
     */
    private fun updateMemberRole(
        pair: Pair<SessionMember, User>,
        i: Int,
    ) {
        val group: GroupVo = group ?: return
        // The role is set on the shared pair before the request. That way SessionMemberSource and
        // refreshMember see the new value. An error from updateRole restores the old one.
        val oldRole = pair.first.role
        pair.first.role = i
        showLoadingDialog()
        val updateGroupMemberRoleReq = UpdateGroupMemberRoleReq(
            groupId = group.id, userId = pair.second.id,
            role = i,
        )
        val subscriber = object : BaseSubscriber<Void>() {
            override fun onComplete() {
                super.onComplete()
                onReturnToMain()
                updateMemberItem(pair)
            }

            override fun onError(th: Throwable?) {
                super.onError(th)
                onReturnToMain()
                val t: Throwable = th ?: return
                showErrorMessage(t)
            }

            override fun onNext(r3: Void?) {
            }
        }
        // concatWith subscribes to SessionMemberSource only after updateRole completes, so
        // onComplete and the row refresh fire once both have finished; an error from
        // SessionMemberSource reaches onError with the new role still on the pair.
        AppSession.groupApi.updateRole(updateGroupMemberRoleReq)
            .doOnError { pair.first.role = oldRole }
            .concatWith(Flowable.defer(SessionMemberSource(pair)))
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun removeMemberFromList(
        pair: Pair<SessionMember, User>,
    ) {
        val arrayList: ArrayList<Pair<SessionMember, User>> = members
        // Matches are collected first and removed after the loop, because removing from members
        // while iterating it would throw ConcurrentModificationException; every entry with the
        // kicked user's id goes, duplicates included.
        val arrayList2: ArrayList<Pair<SessionMember, User>> = ArrayList<Pair<SessionMember, User>>()
        for (t in arrayList) {
            if (t.second.id == pair.second.id) {
                arrayList2.add(t)
            }
        }
        arrayList.removeAll(arrayList2)
        val recyclerView = binding.recyclerView.getAdapter()
        val groupMemberAdapter = if (recyclerView is GroupMemberAdapter) {
            recyclerView
        } else {
            null
        }
        // With no GroupMemberAdapter attached, this returns before the session member sync below.
        groupMemberAdapter ?: return
        groupMemberAdapter.removeMember(pair)
        // Update the cached members for this session.
        val curGroup: GroupVo = group ?: return
        // The sync is keyed by the group extra's sessionId, which is read again from the intent.
        IMCoreManager.getMessageModule().syncSessionMembers(curGroup.sessionId)
    }

    private fun updateMemberItem(
        pair: Pair<SessionMember, User>,
    ) {

        val recyclerView = binding.recyclerView.getAdapter()

        var groupMemberAdapter: GroupMemberAdapter? = null

        if (recyclerView is GroupMemberAdapter) {
            groupMemberAdapter = recyclerView
        }

        groupMemberAdapter ?: return

        // Redraws the row from this pair, which already carries the role set in updateMemberRole.
        groupMemberAdapter.refreshMember(pair)

    }

    companion object {
        /** A row's remove button. */
        @JvmStatic
        fun onKickoffRequested(activity: GroupMemberListActivity, pair: Pair<SessionMember, User>) {
            activity.kickoffMember(pair)
        }

        /** A row's more button: the role and remove options. */
        @JvmStatic
        fun showMemberActions(activity: GroupMemberListActivity, pair: Pair<SessionMember, User>) {
            activity.showMemberActions(pair)
        }

        /** The "session" extra the list was started with. */
        @JvmStatic
        fun sessionExtra(activity: GroupMemberListActivity): Session? = activity.session
    }

    class Navigator {
        companion object {
            fun start(context: Context, session: Session, group: GroupVo) {
                val intent = Intent(context, GroupMemberListActivity::class.java)
                // Uses the same "group" and "session" keys that the getters read.
                intent.putExtra("group", group)
                intent.putExtra("session", session)
                context.startActivity(intent)
            }
        }
    }
}
