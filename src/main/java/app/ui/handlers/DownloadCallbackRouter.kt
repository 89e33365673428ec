/*
 * Lets one target act as a load-more listener, a task-success listener, an RxJava mapping function
 * or a window-insets listener. onLoadMore is the only callback whose expected target type depends
 * on kind. The others each cast target to one fixed type when they fire.
 */
package app.ui.handlers

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.OnSuccessListener
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.veldevio.sirius.ui.group.GroupMemberListActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.module.internal.DefaultMessageModule

import app.comment.CommentReplyFragment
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
     * Every branch invokes target as a one-argument function with image, so kind has no effect
     * here.
     */
    override fun apply(image: Any): Any = when (kind) {
        2 -> (target as (Any?) -> Any).invoke(image)
        8 -> (target as (Any?) -> Any).invoke(image)
        9 -> (target as (Any?) -> Any).invoke(image)
        else -> (target as (Any?) -> Any).invoke(image)
    }

    /**
     * Kind 0 passes the container on. Any other kind expects an AuctionDetailActivity, whose
     * load-more reloads the auction detail (it finishes the load-more when the detail arrives).
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            0 -> (target as GroupMemberListActivity).loadMembers(false, true)
            else -> (target as AuctionDetailActivity).loadAuctionDetail()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (target as CommentReplyFragment).applyWindowInsets(v, insets)
        // The fragment's handling does not change the return value, so the insets go back
        // unconsumed.
        return insets
    }

    /**
     * Any success value, including null, is handed to the callback as it is.
     */
    override fun onSuccess(v: Any?) {
        (target as ResultCallback).invoke(v)
    }
}
