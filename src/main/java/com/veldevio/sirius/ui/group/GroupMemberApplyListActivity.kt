/*
 * Lists the join applications for one group, passed in as the "group" and "session" intent extras,
 * in a list that supports refresh and paging. loadApplies fetches a page through
 * queryJoinGroupApplies, using getBottomInset() as the page size and pageOffset as the start.
 * showApplies then replaces or appends the rows and ends the refresh or load-more indicator. A
 * review, entered through the companion's reviewApply, posts the decision. ReviewApplySubscriber
 * then updates the row, syncs members on acceptance and broadcasts a changed apply count.
 */
package com.veldevio.sirius.ui.group

import app.group.GroupApplyAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.ApplyStatus
import app.EventType
import app.ui.binding.XRefreshListBinding3
import com.veldevio.sirius.repository.api.group.vo.GroupMemberApplyVo
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.PostReviewGroupApplyReq
import com.veldevio.sirius.repository.api.group.vo.QueryJoinGroupAppliesRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout

class GroupMemberApplyListActivity : BaseActivity() {

    private lateinit var binding: XRefreshListBinding3

    override fun getToolbar(): Toolbar = binding.includedSearchBar.toolbar

    /**
     * Returns null when the extra is absent. Android 13 and newer use the class-typed
     * getParcelableExtra, and older releases use the deprecated one.
     */
    private fun getGroup(): GroupVo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("group", GroupVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<GroupVo>("group")
        }
    }

    private fun getSession(): Session? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("session", Session::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Session>("session")
        }
    }

    override fun getTitleText(): String {
        // A missing group yields an empty title instead of failing.
        return getGroup()?.name ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = XRefreshListBinding3.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val adapter = GroupApplyAdapter()
        adapter.setListener(GroupMemberApplyClickListener(this))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Pull-to-refresh and load-more both go through loadApplies and differ only in whether the
        // next page continues the list.
        binding.recyclerView.setOnRefreshListener { refreshApplies(it) }
        binding.recyclerView.setOnLoadMoreListener { loadMoreApplies(it) }
        loadApplies(append = false, isLoadMore = false)
    }

    private fun loadApplies(append: Boolean, isLoadMore: Boolean) {
        // Without a group extra or the expected adapter, no request is made and the list stays as
        // it is.
        val group = getGroup() ?: return
        val adapterView = binding.recyclerView.getAdapter() as? GroupApplyAdapter ?: return
        // Load-more starts after the rows already shown, so 20 rows give an offset of 20. A
        // refresh or the first load restarts at 0.
        pageOffset = if (isLoadMore) adapterView.getItemCount() else 0
        val subscriber = object : BaseSubscriber<QueryJoinGroupAppliesRes>() {
            override fun onNext(t: QueryJoinGroupAppliesRes?) {
                val response = t ?: return
                val applies = response.applies
                // isLoadMore decides whether the rows are appended or replace the list.
                showApplies(applies, isLoadMore)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let {
                    handleLoadError(it, isLoadMore)
                }
            }
        }
        // getBottomInset() is passed as the page size, the same value showApplies compares the
        // reply against.
        AppSession.groupApi.queryJoinGroupApplies(group.id, getBottomInset(), pageOffset)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun showApplies(applies: List<GroupMemberApplyVo>, append: Boolean) {
        // A page shorter than the page size means nothing more is left to load
        val noMore = applies.size < getBottomInset()
        // Ends the indicator this request started. With a page size of 20, a reply of 7 rows sets
        // noMore, and a reply of 20 rows leaves more to load.
        if (append) {
            binding.recyclerView.finishLoadMore(noMore)
        } else {
            binding.recyclerView.finishRefresh(noMore)
        }
        val adapter = binding.recyclerView.getAdapter() as? GroupApplyAdapter ?: return
        if (append) {
            adapter.addData(applies)
        } else {
            adapter.setData(applies)
        }
    }

    private fun handleLoadError(error: Throwable, isLoadMore: Boolean) {
        // Ends whichever indicator the failed request started before showing the error, so the
        // list is not left in a loading state.
        if (isLoadMore) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.finishRefresh(true)
        }
        showErrorMessage(error)
    }

    private fun reviewApply(apply: GroupMemberApplyVo, reviewStatus: Int) {
        // The dialog stays up until ReviewApplySubscriber receives a reply or an error.
        showLoadingDialog()
        val subscriber = ReviewApplySubscriber(apply, reviewStatus)
        val req = PostReviewGroupApplyReq(apply.id, reviewStatus)
        AppSession.groupApi.reviewGroupApply(req)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Handles the server reply to reviewing one apply. The emitted Long is used as the group's
     * apply count. The loading dialog closes either way.
     */
    inner class ReviewApplySubscriber(
        private val apply: GroupMemberApplyVo,
        private val reviewStatus: Int
    ) : BaseSubscriber<Long>() {

        override fun onNext(t: Long?) {
            // Dismissed before the null check so the dialog closes even on an empty reply.
            dismissLoading()
            val applyCount = t ?: return
            // The apply gets its new status and is then passed to updateApply so the list can
            // redraw that row.
            apply.reviewStatus = reviewStatus
            val adapter = binding.recyclerView.getAdapter() as? GroupApplyAdapter
            if (adapter != null) {
                adapter.updateApply(apply)
            }
            val group = getGroup() ?: return
            // Only an accepted review triggers a member sync for the group's session.
            if (reviewStatus == ApplyStatus.Accepted.code) {
                IMCoreManager.getMessageModule().syncSessionMembers(group.sessionId)
            }
            val currentCount = group.applyCount
            // The event fires only on a change. A stored count of 3 and a reply of 2 set the count
            // to 2 and post GroupUpdate; a reply of 3 posts nothing.
            if (applyCount.toInt() != currentCount) {
                group.applyCount = applyCount.toInt()
                XEventBus.post(EventType.GroupUpdate.value, group)
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            dismissLoading()
        }
    }

    private fun refreshApplies(event: RefreshLayout) {
        loadApplies(append = true, isLoadMore = false)
    }

    private fun loadMoreApplies(event: RefreshLayout) {
        loadApplies(append = false, isLoadMore = true)
    }

    /** Offset of the next page of applies. */
    private var pageOffset = 0

    /**
     * Static entry points let listeners and routers outside the class reach the private loading
     * and review methods.
     */
    companion object {
        /** Accept or reject, from a row of the list. */
        @JvmStatic
        fun reviewApply(activity: GroupMemberApplyListActivity, apply: GroupMemberApplyVo, reviewStatus: Int) {
            activity.reviewApply(apply, reviewStatus)
        }

        @JvmStatic
        fun getSession(activity: GroupMemberApplyListActivity): Session? = activity.getSession()

        /**
         * Writes the "group" and "session" extras under the same keys that getGroup and getSession
         * read.
         */
        fun start(context: Context, session: Session, group: GroupVo) {
            val intent = Intent(context, GroupMemberApplyListActivity::class.java).apply {
                putExtra("group", group)
                putExtra("session", session)
            }
            context.startActivity(intent)
        }

        /** Pull-to-refresh of the apply list (ConfigCallbackRouter's refresh kind). */
        fun handleRefresh(activity: GroupMemberApplyListActivity, event: RefreshLayout) = activity.refreshApplies(event)

        /** Load-more of the apply list (MessageCallbackRouter's load-more). */
        fun handleLoadMore(activity: GroupMemberApplyListActivity, event: RefreshLayout) = activity.loadMoreApplies(event)
    }
}
