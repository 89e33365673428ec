/*
 * Routes tab setup, refresh, activity results and Media3 player events to one target fixed at
 * construction. Only apply and onConfigureTab read type. Each other callback casts target to a
 * single fixed class, so an instance built for one of them throws ClassCastException if it is used
 * as another.
 */
package app.ui.handlers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.ui.group.GroupHallActivity
import com.veldevio.sirius.ui.plot.PlotHallActivity
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.setting.BanNotifyActivity
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import listener.EventListener2
import functions.ActivityResultHandler
import org.reactivestreams.Publisher
import app.livecall.match.ReconnectResultMapper
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CallbackAdapter(
    private val target: Any,
    private val type: Int
) : TabLayoutMediator.TabConfigurationStrategy,
    EventListener2,
    ActivityResultHandler,
    SimpleBasePlayer.PositionSupplier,
    ListenerSet.Event<Any>,
    ActivityResultCallback<ActivityResult> {

    override fun apply(o: Any): Any {
        // Every branch calls target as a function; only type 2 casts the result to Publisher, and
        // the others return it unchecked.
        return when (type) {
            2 -> (target as (Any?) -> Any).invoke(o) as Publisher<*>
            5 -> (target as (Any?) -> Any).invoke(o)
            6 -> (target as (Any?) -> Any).invoke(o)
            else -> (target as (Any?) -> Any).invoke(o)
        }
    }

    override fun onRefresh(layout: RefreshLayout) {
        BanNotifyActivity.onRefresh(target as BanNotifyActivity, layout)
    }

    override fun get(): Long {
        // Returns the current playback position, whereas ActionAdapter2.get reads the buffered
        // one.
        return (target as Player).currentPosition
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Type 0 sets up GroupHallActivity tabs; any other value goes to PlotHallActivity.
        when (type) {
            0 -> GroupHallActivity.configureTab(target as GroupHallActivity, tab, position)
            else -> PlotHallActivity.configureTab(target as PlotHallActivity, tab, position)
        }
    }

    /**
     * Reports the state's loading flag to a player listener, whatever the type.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onIsLoadingChanged((target as SimpleBasePlayer.State).isLoading)
    }

    override fun onActivityResult(result: ActivityResult) {
        PostSolreTixActivity.handleActivityResult(target as PostSolreTixActivity, result)
    }

}
