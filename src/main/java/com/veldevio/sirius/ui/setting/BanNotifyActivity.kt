/*
 * Lists banned users in a refreshable list that loads more pages as the user scrolls. loadUsers
 * asks queryBanUsers for one page and hands the result to updateList. onRefresh replaces the list
 * from offset 0, and onLoadMore appends from the adapter's current item count. The page size sent
 * to the API and the size used to detect the last page both come from getBottomInset(). Each
 * request's subscriber is registered with addSubscriber.
 */
package com.veldevio.sirius.ui.setting

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.click.BanUserAdapter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.QueryBanUsersRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import app.ui.binding.RefreshListBinding6
import app.ui.handlers.ActionAdapter2
import app.ui.handlers.CallbackAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class BanNotifyActivity : BaseActivity() {
    companion object {
        /**
         * Passes showLoading true, so the request starts at offset 0, and mergeResult false, so
         * the result replaces the list.
         */
        fun onRefresh(activity: BanNotifyActivity, event: RefreshLayout?) {
            activity.loadUsers(true, false)
        }

        fun onLoadMore(activity: BanNotifyActivity, event: RefreshLayout?) {
            activity.loadUsers(false, true)
        }

        fun updateList(
            activity: BanNotifyActivity,
            response: QueryBanUsersRes,
            mergeResult: Boolean
        ) {
            // A page shorter than the requested size means there is nothing more to load. For
            // example, with a size of 20, a page of 15 users sets reachedEnd to true.
            val reachedEnd = response.users.size < activity.getBottomInset()
            if (mergeResult) {
                activity.binding.recyclerView.finishLoadMore(reachedEnd)
            } else {
                activity.binding.recyclerView.finishRefresh(reachedEnd)
            }
            val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? =
                activity.binding.recyclerView.getAdapter()
            // If the adapter is not a BanUserAdapter, the refresh or load-more indicator has
            // already finished but no data is applied.
            val banUserAdapter = (if (adapter is BanUserAdapter) adapter else null) ?: return
            if (mergeResult) {
                banUserAdapter.addData(response.users)
            } else {
                banUserAdapter.setData(response.users)
            }
        }
    }

    private lateinit var binding: RefreshListBinding6
    override fun getTitleText(): String =
        ContextCompat.getString(this, R.string.profile_ban_notify)

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RefreshListBinding6.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.setOnRefreshListener(CallbackAdapter(this, 1))
        binding.recyclerView.setOnLoadMoreListener(ActionAdapter2(this, 1))
        val adapter = BanUserAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        loadUsers(false, false)
    }

    override fun getToolbar(): Toolbar? =
        binding.headerBar.toolbar

    /**
     * The offset is 0 when showLoading is true. Otherwise it is the adapter's item count. For
     * example, with 40 rows loaded, onLoadMore requests 40 onward and addData appends the page.
     * The first call from onCreate reads an empty adapter, so it also starts at 0 and replaces the
     * list.
     */
    private fun loadUsers(showLoading: Boolean, mergeResult: Boolean) {
        val previousCount = if (showLoading) {
            0
        } else {
            val adapter = binding.recyclerView.getAdapter() as BanUserAdapter?
            adapter?.itemCount ?: 0
        }
        val subscriber: BaseSubscriber<QueryBanUsersRes?> =
            object : BaseSubscriber<QueryBanUsersRes?>() {
                // On failure the matching indicator finishes with false, so paging stays open, and
                // the error is shown.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    if (mergeResult) {
                        binding.recyclerView.finishLoadMore(false)
                    } else {
                        binding.recyclerView.finishRefresh(false)
                    }
                    e?.let { showErrorMessage(it) }
                }

                // A null response is ignored.
                override fun onNext(response: QueryBanUsersRes?) {
                    response?.let { updateList(this@BanNotifyActivity, it, mergeResult) }
                }
            }
        // getBottomInset() is passed as the page size and previousCount as the offset.
        AppSession.userApi.queryBanUsers(getBottomInset(), previousCount)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
