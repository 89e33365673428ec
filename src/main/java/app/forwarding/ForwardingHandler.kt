package app.forwarding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dispatch2.DispatchingFunction
import io.reactivex.FlowableEmitter
import listener.EventCallback
import listener.EventListener2
import events.EventSource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.im.handlers.InsertGroupFunction
import app.moment.MomentListFragment2
import app.plot.ui.PlotDetailFragment
import functions.ActivityResultHandler
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.search.SearchActivity
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.module.internal.DefaultContactModule
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup
import kotlin.jvm.functions.Function1

// Forwards each callback to [target]; [tag] picks the variant where several share a method.
class ForwardingHandler(val target: Any, val tag: Int) : EventListener2, OnSuccessListener<Any?>,
    ActivityResultHandler, ActivityResultCallback<Any?>,
    EventSource<Any?>, EventCallback, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The tag must match the target's type. Tags 4, 8, 10 and 2 each take their own branch. Every
     * other tag casts the target to a one-argument function, so a mismatched pair fails on the cast.
     */
    override fun apply(p0: Any): Any? {
        return when (tag) {
            4 -> (target as InsertGroupFunction).invoke(p0)
            8 -> (target as DispatchingFunction).invoke(p0)
            10 -> (target as Function1<Any?, Any?>).invoke(p0)
            2 -> (target as DispatchingFunction).invoke(p0)
            else -> {
                (target as Function1<Any?, Any?>).invoke(p0)
            }
        }
    }

    /**
     * The tag is ignored here, and the target must be a Session: it is emitted once.
     */
    override fun subscribe(p0: FlowableEmitter<Any?>) {
        p0.onNext(target as Session)
        p0.onComplete()
    }

    /** The coin record screen this once refreshed is not in the app; a target that listens itself gets the call. */
    override fun onRefresh(p0: RefreshLayout) {
        (target as EventListener2).onRefresh(p0)
    }

    /**
     * Tag 12 routes to MomentListFragment2. Every other tag treats the target as a
     * PlotDetailFragment.
     */
    override fun onLoadMore(p0: RefreshLayout) {
        when (tag) {
            12 -> {
                (target as MomentListFragment2).doLoadMore(p0)
            }

            else -> {
                (target as PlotDetailFragment).onPlotUpdateEvent(p0)
            }
        }
    }

    override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) {
        (target as SearchActivity).configureTab(p0, p1)
    }

    /**
     * The argument must be a non-null ActivityResult, or the cast throws.
     */
    override fun onActivityResult(p0: Any?) {
        GroupInfoLayout.handleActivityResult(target as GroupInfoLayout, p0 as ActivityResult)
    }

    /**
     * The target must be a Function1, and its return value is discarded.
     */
    override fun onSuccess(p0: Any?) {
        (target as Function1<Any?, Any?>).invoke(p0)
    }
}
