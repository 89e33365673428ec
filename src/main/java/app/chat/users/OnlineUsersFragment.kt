/*
 * Shows online users in a two-column grid and pages through them from the user API. initView
 * installs the adapter and routes pull-to-refresh and load-more to refresh and loadMore, which
 * both call loadUsers. loadUsers needs that adapter and returns without requesting if it is
 * missing, so initData only fetches once initView has run. Each response goes to showUsers or
 * handleLoadError, which end the matching refresh or load-more state and then replace or append
 * rows. The page size is maxResults, set to 30 once the view exists.
 */
package app.chat.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.AppSession
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.binding.RecyclerListBinding
import app.ui.clicks.OnlineUserAdapter
import com.veldevio.sirius.repository.api.user.vo.QueryOnlineUsersRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

class OnlineUsersFragment : LikeAnimationFragment() {
    private lateinit var binding: RecyclerListBinding

    override fun initData() {
        loadUsers(false, false)
    }

    /**
     * Starts one page request. On load-more the second query argument becomes the number of rows
     * already held (for example 30 after one full page). On a refresh it is 0. The subscriber is
     * passed to addSubscriber as well as to the request.
     */
    private fun loadUsers(isRefresh: Boolean, isLoadMore: Boolean) {
        val adapter = binding.recyclerView.getAdapter() as? OnlineUserAdapter ?: return
        state = if (isLoadMore) adapter.itemCount else 0
        val subscriber = object : BaseSubscriber<QueryOnlineUsersRes>() {
            override fun onNext(t: QueryOnlineUsersRes) {
                showUsers(this@OnlineUsersFragment, t, isLoadMore)
            }

            // Only a non-null Throwable reaches handleLoadError; a null one gets only the base
            // handling.
            override fun onError(t: Throwable?) {
                super.onError(t)
                t?.let {
                    handleLoadError(this@OnlineUsersFragment, it, isLoadMore)
                }
            }
        }
        AppSession.userApi.queryOnlineUsers(maxResults, state).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    override fun initView() {
        val adapter = OnlineUserAdapter()
        adapter.setHandler(this)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        binding.recyclerView.setOnRefreshListener {
            refresh(this, it)
        }
        binding.recyclerView.setOnLoadMoreListener {
            loadMore(this, it)
        }
    }

    /**
     * Scrolls the grid back to the first item once location is ready, but skips the scroll while
     * the list is empty.
     */
    override fun onLocationReady() {
        val adapter = binding.recyclerView.getAdapter() as? OnlineUserAdapter ?: return
        if (adapter.itemCount <= 0) {
            return
        }
        binding.recyclerView.recyclerView.smoothScrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maxResults = 30
    }

    companion object {
        /**
         * 显示用户列表
         */
        private fun showUsers(
            fragment: OnlineUsersFragment, res: QueryOnlineUsersRes, isLoadMore: Boolean
        ) {
            // A page shorter than maxResults counts as the last one: with maxResults 30, 12 users
            // give true and 30 users give false.
            val noMoreData = res.users.size < fragment.maxResults
            if (isLoadMore) {
                fragment.binding.recyclerView.finishLoadMore(noMoreData)
            } else {
                fragment.binding.recyclerView.finishRefresh(noMoreData)
            }
            // Load-more appends rows, while a refresh replaces the whole list; with no
            // OnlineUserAdapter in place the list is left unchanged.
            val adapter = (fragment.binding.recyclerView.getAdapter() as? OnlineUserAdapter) ?: return
            if (isLoadMore) {
                adapter.addData(res.users)
            } else {
                adapter.setData(res.users)
            }
        }

        /**
         * 处理加载错误，展示界面
         */
        private fun handleLoadError(
            fragment: OnlineUsersFragment, error: Throwable, isLoadMore: Boolean
        ) {
            // A failed load-more passes false and a failed refresh passes true to the finish call,
            // and only then is the error shown.
            if (isLoadMore) {
                fragment.binding.recyclerView.finishLoadMore(false)
            } else {
                fragment.binding.recyclerView.finishRefresh(true)
            }
            fragment.showError(error)
        }

        /**
         * 加载更多
         */
        fun loadMore(fragment: OnlineUsersFragment, event: RefreshLayout) {
            fragment.loadUsers(false, true)
        }

        /**
         * 刷新
         */
        fun refresh(fragment: OnlineUsersFragment, event: RefreshLayout) {
            fragment.loadUsers(true, false)
        }
    }
}
