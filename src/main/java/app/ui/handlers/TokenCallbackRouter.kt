package app.ui.handlers

import com.veldevio.sirius.ui.plot.PlotAppliesActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember

import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.IMEvent
import java.util.Collections
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

// Forwards each callback to the target that matches kind.
class TokenCallbackRouter(
    val target: Any,
    val kind: Int,
) : io.reactivex.FlowableOnSubscribe<Any>,
    io.reactivex.functions.Function<Any, Any>,
    OnLoadMoreListener,
    OnRefreshListener {
    /**
     * Kind 0 writes one member and then completes. Any other kind updates a Session, posts
     * SessionUpdate and emits true, as the message module's updateSession does.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        when (kind) {
            0 -> {
                val member = target as SessionMember
                // insertOrReplace means calling this again for the same member replaces the row
                // instead of failing on a duplicate.
                IMCoreManager.getImDataBase().sessionMemberDao()
                    .insertOrReplace(Collections.singletonList(member))
                // Reached only after the insert returns, so completion is never signalled before
                // the member is written.
                emitter.onComplete()
            }
            else -> {
                IMCoreManager.getImDataBase().sessionDao().update(target as Session)
                XEventBus.post(IMEvent.SessionUpdate.value, target)
                emitter.onNext(true)
                emitter.onComplete()
            }
        }
    }

    /**
     * Kind 1 needs a ShareLoader. Any other kind expects a MediaListLoader.
     */
    override fun apply(task: Any): Any = when (kind) {
        1 -> (target as (Any?) -> Any).invoke(task)
        else -> (target as (Any?) -> Any).invoke(task)
    }

    /**
     * Ignores kind. Target must be a PlotAppliesActivity (its pull-to-refresh).
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        PlotAppliesActivity.onRefresh(target as PlotAppliesActivity, refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        PlotAppliesActivity.onLoadMore(target as PlotAppliesActivity, refreshLayout)
    }
}
