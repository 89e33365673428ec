/*
 * Searches groups by keyword, with debounced typing and paged loading. Text changes go to
 * onKeywordChanged, which reschedules searchRunnable; a fresh search and a load-more both go
 * through queryGroups, which builds a GroupSearchSubscriber carrying the append flag. That
 * subscriber reports back through onQuerySucceeded or onQueryFailed, which finish the list's
 * refresh or load-more state and then replace or extend the adapter's rows. keyword is the search
 * state they share, and it must be set before queryGroups runs.
 */
package com.veldevio.sirius.ui.group

import app.ui.handlers.DispatchRunnable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.group.GroupListAdapter
import app.push.ImageLoader
import app.ui.binding.SearchPanelBinding
import app.ui.handlers.ClickDispatcher2
import app.ui.handlers.TabActionWrapper
import app.view.ViewReleaser
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.QueryGroupsRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform

class GroupSearchActivity : BaseActivity() {

    private lateinit var binding: SearchPanelBinding
    private var keyword: String = ""
    private var firstLoad = true

    /**
     * The offset is the current item count when appending and 0 otherwise; with 20 rows shown,
     * load-more asks from offset 20, while a new keyword restarts at 0. The offset is stored with
     * setTitleMode and read back with getTitleMode for the request, and getBottomInset() supplies
     * the requested count.
     */
    private fun queryGroups(isAppend: Boolean) {
        val adapter = binding.listView.getAdapter() as? GroupListAdapter
            ?: return
        setTitleMode(if (isAppend) adapter.itemCount else INITIAL_PAGE)
        val observer = GroupSearchSubscriber(this, isAppend)
        AppSession.groupApi
            .searchGroups(
                keyword,
                getBottomInset(),
                getTitleMode()
            )
            .compose(RxTransform.flowableToMain())
            .subscribe(observer)
        addSubscriber(observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SearchPanelBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        ImageLoader.load(R.drawable.ic_back, binding.backIcon)
        binding.backIcon.setOnClickListener(ClickDispatcher2(this, 1))
        binding.searchLayout.setHint(getString(R.string.group_type_or_id))
        binding.searchLayout.setOnTextChangeListener(GroupSearchTextWatcher(this))

        val adapter = GroupListAdapter()
        adapter.setListener(GroupSearchItemListener(this))
        binding.listView.setAdapter(adapter)
        binding.listView.setLayoutManager(LinearLayoutManager(this))
        binding.listView.setOnLoadMoreListener { onLoadMore(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard comes up only on the first resume, not when the user returns from another
        // screen.
        if (firstLoad) {
            firstLoad = false
            ViewReleaser.showKeyboard(binding.searchLayout.getEditText())
        }
    }

    /** Runs the search once typing pauses. */
    private val searchRunnable = DispatchRunnable(this, 0)

    companion object {
        const val INITIAL_PAGE = 0

        /** New search text: the search runs 300 ms after the last change. */
        @JvmStatic
        fun onKeywordChanged(activity: GroupSearchActivity, text: String) {
            activity.keyword = text
            // Cancelling the pending run before reposting means typing "abc" quickly posts three
            // times, but only the last post survives, so one search runs.
            activity.binding.listView.removeCallbacks(activity.searchRunnable)
            activity.binding.listView.postDelayed(activity.searchRunnable, 300)
        }

        @JvmStatic
        fun onPostRun(activity: GroupSearchActivity) {
            activity.queryGroups(false)
        }

        @JvmStatic
        fun loadNextPage(activity: GroupSearchActivity, source: Any?) {
            activity.queryGroups(true)
        }

        @JvmStatic
        fun onRefresh(activity: GroupSearchActivity) {
            activity.queryGroups(false)
        }

        @JvmStatic
        fun onLoadMore(activity: GroupSearchActivity, event: RefreshLayout) {
            activity.queryGroups(true)
        }

        @JvmStatic
        fun onQueryFailed(activity: GroupSearchActivity, e: Throwable, isAppend: Boolean) {
            // On failure an append ends load-more with false and a refresh ends with true; the
            // error is then shown and the existing rows are left as they are.
            if (isAppend) {
                activity.binding.listView.finishLoadMore(false)
            } else {
                activity.binding.listView.finishRefresh(true)
            }
            activity.showErrorMessage(e)
        }

        @JvmStatic
        fun onQuerySucceeded(activity: GroupSearchActivity, res: QueryGroupsRes, isAppend: Boolean) {
            // A short page signals the end: if getBottomInset() returns 20 and 12 groups arrive,
            // noMoreData is true, while exactly 20 groups make it false.
            val noMoreData = res.groups.size < activity.getBottomInset()
            if (isAppend) {
                activity.binding.listView.finishLoadMore(noMoreData)
            } else {
                activity.binding.listView.finishRefresh(noMoreData)
            }
            // The list state is already finished before this lookup, so a missing adapter still
            // leaves the indicators stopped.
            val adapter = activity.binding.listView.getAdapter() as GroupListAdapter?
                ?: return
            if (isAppend) {
                adapter.addData(res.groups)
                return
            }
            adapter.setData(res.groups)
        }

        @JvmStatic
        fun updateKeyword(activity: GroupSearchActivity, keyword: String) {
            activity.keyword = keyword
        }
    }
}
