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
import com.zenravan.im.android.core.module.internal.o_2
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import listener.EventCallback
import functions.ActivityResultHandler
import app.state.ItemState
import app.livecall.match.ReconnectResultMapper
import app.mapper.ResultMapper
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * This object implements several callback interfaces, and each caller uses only the one it
 * registered for. Only apply and onConfigureTab read type. The other methods cast target directly.
 */
class CallbackAdapter(
    private val target: Any,
    private val type: Int
) : TabLayoutMediator.TabConfigurationStrategy,
    EventCallback,
    ActivityResultHandler,
    SimpleBasePlayer.PositionSupplier,
    ListenerSet.Event<Any>,
    ActivityResultCallback<ActivityResult> {

    /**
     * Types 2, 5 and 6 have their own branches. Every other type treats target as a
     * ReconnectResultMapper.
     */
    override fun apply(o: Any): Any {
        return when (type) {
            // The mapper's result must be an ItemState, or the cast throws.
            2 -> (target as ResultMapper).invoke(o) as ItemState
            5 -> DefaultMessageModule.k(target as o_2, o)
            6 -> IMBaseMsgProcessor.d(target as ResultMapper, o)
            else -> DefaultIMApi.o(target as ReconnectResultMapper, o)
        }
    }

    override fun onRefresh(layout: RefreshLayout) {
        BanNotifyActivity.handleRefresh(target as BanNotifyActivity, layout)
    }

    /**
     * Reports the player's current playback position in milliseconds.
     */
    override fun get(): Long {
        return (target as Player).currentPosition
    }

    /**
     * Type 0 configures the group hall tabs, and any other type the plot hall tabs.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            0 -> GroupHallActivity.configureTab(target as GroupHallActivity, tab, position)
            else -> PlotHallActivity.configureTab(target as PlotHallActivity, tab, position)
        }
    }

    override fun invoke(listener: Any) {
        SimpleBasePlayer.d(target as SimpleBasePlayer.State, listener as Player.Listener)
    }

    override fun onActivityResult(result: ActivityResult) {
        PostSolreTixActivity.handleActivityResult(target as PostSolreTixActivity, result)
    }

}
