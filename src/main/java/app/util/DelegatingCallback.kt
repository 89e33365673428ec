/*
 * Adapts one wrapped target to several callback interfaces, forwarding each callback by casting
 * the target to the type that callback needs. The kind set at construction is read only by apply
 * and onLoadMore; the other callbacks ignore it. A given instance works only for the callbacks
 * that match its target's type, and any other call throws ClassCastException from the cast.
 */
package app.util

import functions.ActivityResultHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.extractor.ts.SeiReader
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import app.chat.users.OnlineUsersFragment
import app.hall.CategoryTabFragment
import app.emoji2.EmojiListLoader
import org.reactivestreams.Publisher
import listener.EventCallback
import okhttp3.EventListener
import okhttp3.Call
import com.veldevio.sirius.ui.plot.PlotAppliesActivity

/**
 * 按 kind 把多个不同“语义”的回调接口分发到被包装的 target。
 */
class DelegatingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : EventListener.Factory, ActivityResultHandler, TabLayoutMediator.TabConfigurationStrategy, OnFailureListener,
    ReorderingBufferQueue.OutputConsumer, EventCallback {
    /**
     * Returns the same target for every call, so all calls share one listener.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Each branch invokes the target as a one-argument function. Kinds 1, 2 and 5 also cast the
     * result to Publisher, so a result of another type throws. Kind 7 and any other kind return
     * the result unchanged.
     */
    override fun apply(o: Any): Any {
        // Kinds 1, 2 and 5 cast the result to ItemState, and kind 7 goes through
        // IMBaseMsgProcessor. Every other kind falls through to the target function (a
        // ResultRouter) below.
        when (kind) {
            1 -> return (target as (Any?) -> Any).invoke(o) as Publisher<*>
            2 -> return (target as (Any?) -> Any).invoke(o) as Publisher<*>
            7 -> return (target as (Any?) -> Any).invoke(o)
            5 -> return (target as (Any?) -> Any).invoke(o) as Publisher<*>
            else -> {}
        }
        return (target as (Any?) -> Any).invoke(o)
    }

    /**
     * Forwards the timestamp and the buffer unchanged to the target's consume.
     */
    override fun consume(j: Long, parsableByteArray: ParsableByteArray) {
        (target as SeiReader).consume(j, parsableByteArray)
    }

    /**
     * Kind 9 pages a PlotAppliesActivity. Any other kind is treated as an OnlineUsersFragment.
     */
    override fun onLoadMore(refreshEvent: RefreshLayout) {
        if (kind == 9) PlotAppliesActivity.onLoadMore(target as PlotAppliesActivity, refreshEvent)
        else OnlineUsersFragment.loadMore(target as OnlineUsersFragment, refreshEvent)
    }

    /**
     * Hands each tab and its position to the fragment's static configureTab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        CategoryTabFragment.configureTab(target as CategoryTabFragment, tab, position)
    }

    /**
     * Any failure finishes the wrapped HiddenActivity. The exception itself is not read.
     */
    override fun onFailure(exc: Exception) {
        (target as HiddenActivity).finish()
    }
}
