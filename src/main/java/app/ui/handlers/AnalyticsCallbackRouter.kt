/*
 * Lets one target serve as a refresh or load-more listener, an RxJava mapping function or a
 * task-success listener, and casts target only when a callback fires. onLoadMore delegates to
 * onRefresh, so both choose their branch from the same kind.
 */
package app.ui.handlers

import com.google.android.gms.tasks.OnSuccessListener
import com.veldevio.sirius.ui.user.UserVisitActivity
import com.zenravan.im.android.core.api.internal.DefaultIMApi

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import taskcallback.SuccessCallback

// Forwards each callback to the target that matches kind.
class AnalyticsCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnRefreshListener,
    com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
    io.reactivex.functions.Function<Any, Any>,
    OnSuccessListener<Any?> {
    /**
     * All branches invoke target as a one-argument function, so kind has no effect on the result.
     */
    override fun apply(o: Any): Any = when (kind) {
        1 -> (target as (Any?) -> Any).invoke(o)
        3 -> (target as (Any?) -> Any).invoke(o)
        5 -> (target as (Any?) -> Any).invoke(o)
        6 -> (target as (Any?) -> Any).invoke(o)
        else -> (target as (Any?) -> Any).invoke(o)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            // GroupListFragment registers this with kind 0, so its pull-to-refresh runs reload
            // with loadMore false and refresh true. Every other kind expects a UserVisitActivity.
            0 -> (target as GroupListFragment).reload(false, true)
            else -> UserVisitActivity.onRefresh(target as UserVisitActivity, refreshLayout)
        }
    }

    /** UserVisitActivity registers this as its load-more listener (kind 4); its onRefresh loads the next page. */
    override fun onLoadMore(refreshLayout: RefreshLayout) = onRefresh(refreshLayout)

    override fun onSuccess(v: Any?) {
        (target as SuccessCallback).invoke(v)
    }
}
