package app.ui.handlers

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.RequirementsWatcher

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.veldevio.sirius.ui.group.GroupMemberListActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.ImageLoadTask
import com.zenravan.im.android.core.module.internal.DefaultMessageModule

import groupdata.GroupDataLoader
import guard.LockGuard
import listfragment.PagedListFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import storage.PendingQuery
import taskcallback.ResultCallback

import java.util.concurrent.Callable

// Forwards each callback to the target that matches kind.
class DownloadCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnLoadMoreListener,
    OnSuccessListener<Any?>,
    io.reactivex.functions.Function<Any, Any>,
    LockGuard.GuardedSection,
    ListenerSet.Event<Player.Listener>,
    RequirementsWatcher.Listener,
    Continuation<Any?, Any?>,
    OnApplyWindowInsetsListener {
    /**
     * Ignores kind. The query's result is returned as-is.
     */
    override fun execute(): Any? = (target as PendingQuery).execute()

    /**
     * Kind 2 and unlisted kinds both invoke the loader directly. Kind 8 needs an ImageLoadTask,
     * and 9 wraps the GroupDataLoader in a helper.
     */
    override fun apply(image: Any): Any = when (kind) {
        2 -> (target as GroupDataLoader).invoke(image)
        8 -> IMImageLoader.mapImageResult(target as ImageLoadTask, image)
        9 -> DefaultMessageModule.mapGroupResult(target as GroupDataLoader, image)
        else -> (target as GroupDataLoader).invoke(image)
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

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.P(target as SimpleBasePlayer.State, listener)
    }

    /**
     * Returns the same insets unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        PagedListFragment.applyWindowInsets(target as PagedListFragment, v, insets)
        return insets
    }

    /**
     * The watcher and int are forwarded as received.
     */
    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, i: Int) {
        DownloadManager.a(target as DownloadManager, requirementsWatcher, i)
    }

    /**
     * Ignores kind. The value goes to the callback unchanged.
     */
    override fun onSuccess(v: Any?) {
        (target as ResultCallback).invoke(v)
    }

    /**
     * Anything the helper throws escapes then, which fails the resulting Task instead of being
     * swallowed here.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        return CrashlyticsWorker.b(target as Callable<*>, task)
    }
}
