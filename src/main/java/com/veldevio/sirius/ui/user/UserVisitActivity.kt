/*
 * Lists recent visitors, paging backwards by visit time rather than by offset. loadVisitors sends
 * the last shown item's visitTime, or the server time when the list is empty, together with the
 * getBottomInset() value, and passes the stream to a UserVisitSubscriber. The static callbacks end
 * the refresh or load-more state and replace or append users. After a first load, they store a
 * visit time through setVisitQueryTime.
 */
package com.veldevio.sirius.ui.user

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.ui.binding.ToolbarRecyclerBinding
import app.ui.handlers.AnalyticsCallbackRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.user.adapters.VisitUserAdapter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.QueryVisitUserRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform

/**
 * 最近访客
 */
class UserVisitActivity : BaseActivity() {

    override fun getTitleText(): String =
        ContextCompat.getString(this, R.string.A0969)

    override fun getToolbar(): Toolbar =
        binding.toolbarLayout.toolbar

    private lateinit var binding: ToolbarRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because getToolbar() reads this lateinit binding.
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.recyclerView.setOnLoadMoreListener(AnalyticsCallbackRouter(this, 4))
        val adapter = VisitUserAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        //加载数据
        loadVisitors(false)
    }

    private fun loadVisitors(loadMore: Boolean) {
        // Without an adapter, no request is made and no subscriber is registered.
        val adapter = binding.recyclerView.getAdapter() as VisitUserAdapter? ?: return
        val func = UserVisitSubscriber(this, loadMore)
        val lastItem = adapter.items.lastOrNull()
        // The last loaded visit is the cursor for the next page; an empty list starts from
        // IMCoreManager.severTime.
        val time = lastItem?.visitTime ?: IMCoreManager.severTime
        AppSession.userApi.queryVisitUsers(time, getBottomInset()).compose(RxTransform.flowableToMain())
            .subscribe(func)
        addSubscriber(func)
    }

    companion object {

        @JvmStatic
        fun onVisitorsLoaded(activity: UserVisitActivity, res: QueryVisitUserRes, loadMore: Boolean){
            // Fewer users than getBottomInset() means the last page: with that value at 20 and 12
            // users returned, noMore is true.
            val noMore = res.users.size < activity.getBottomInset()
            if (loadMore) {
                activity.binding.recyclerView.finishLoadMore(noMore)
            } else {
                activity.binding.recyclerView.finishRefresh(noMore)
            }
            val adapter = activity.binding.recyclerView.getAdapter() as? VisitUserAdapter ?: return
            if (loadMore) {
                adapter.addData(res.users)
            } else {
                adapter.setData(res.users)
            }
            if (!loadMore) {
                // Only a full reload records a query time, taken from the first item of the
                // replaced list; an empty result records the current server time instead.
                val first = adapter.items.firstOrNull()
                val time = first?.visitTime ?: IMCoreManager.severTime
                AppSession.userData.setVisitQueryTime(time)
            }

        }
        @JvmStatic
        fun onLoadError(activity: UserVisitActivity, e: Throwable?, loadMore: Boolean){
            if (loadMore) {
                activity.binding.recyclerView.finishLoadMore(false)
            } else {
                activity.binding.recyclerView.finishRefresh(true)
            }
            // The throwable may be null; the list states are still closed, but no message is
            // shown.
            e?.let {
                activity.showErrorMessage(it)
            }
            activity.onReturnToMain()
        }
        const val FIRST_PAGE = 0

        //加载更多
        @JvmStatic
        fun onRefresh(activity: UserVisitActivity, e: RefreshLayout){
            // The RefreshLayout argument is unused and loadMore is always true, so results are
            // appended after the current last visit time.
            activity.loadVisitors(true)
        }

    }

}
