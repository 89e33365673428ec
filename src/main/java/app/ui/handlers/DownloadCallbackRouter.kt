package app.ui.handlers

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.OnSuccessListener
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.veldevio.sirius.ui.group.GroupMemberListActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.module.internal.DefaultMessageModule

import listfragment.PagedListFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import taskcallback.ResultCallback

// Forwards each callback to the target that matches kind.
class DownloadCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnLoadMoreListener,
    OnSuccessListener<Any?>,
    io.reactivex.functions.Function<Any, Any>,
    OnApplyWindowInsetsListener {
    /**
     * Kind 2 and unlisted kinds both invoke the loader directly. Kind 8 needs an ImageLoadTask,
     * and 9 wraps the GroupDataLoader in a helper.
     */
    override fun apply(image: Any): Any = when (kind) {
        2 -> (target as (Any?) -> Any).invoke(image)
        8 -> (target as (Any?) -> Any).invoke(image)
        9 -> (target as (Any?) -> Any).invoke(image)
        else -> (target as (Any?) -> Any).invoke(image)
    }

    /**
     * Kind 0 passes the container on. Any other kind expects an AuctionDetailActivity, whose
     * loadMore gets no container.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            0 -> GroupMemberListActivity.handleLoadMore(target as GroupMemberListActivity, refreshLayout)
            else -> (target as AuctionDetailActivity).loadMore()
        }
    }

    /**
     * Returns the same insets unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        PagedListFragment.applyWindowInsets(target as PagedListFragment, v, insets)
        return insets
    }

    /**
     * Ignores kind. The value goes to the callback unchanged.
     */
    override fun onSuccess(v: Any?) {
        (target as ResultCallback).invoke(v)
    }
}
