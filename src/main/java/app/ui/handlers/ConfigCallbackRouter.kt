package app.ui.handlers

import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.extractor.mp4.FragmentedMp4Extractor

import apiresponse.ResponseMapper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.veldevio.sirius.ui.group.GroupMemberApplyListActivity
import com.veldevio.sirius.ui.match.LiveMatchActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.core.module.internal.MessagePageTask

import contact.ContactLoader
import guard.LockGuard
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import storage.PendingWork
import taskcallback.SuccessCallback

// Forwards each callback to the target that matches kind.
class ConfigCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnRefreshListener,
    io.reactivex.functions.Function<Any, Any>,
    NavigationBarView.a_2,
    ActivityResultCallback<ActivityResult>,
    LockGuard.GuardedSection,
    ListenerSet.Event<Any>,
    ReorderingBufferQueue.OutputConsumer,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    OnApplyWindowInsetsListener {
    /**
     * Ignores kind. Whatever the pending work returns is returned unchanged.
     */
    override fun execute(): Any? = run {
        ((target as PendingWork).execute())
    }

    /**
     * Kinds 1, 5, 7 and 16 share one path. Kind 4 needs a ContactLoader and 14 a MessagePageTask.
     * Kind 15 returns the callback's result. Any unlisted kind goes through DefaultIMApi with a
     * ResponseMapper.
     */
    override fun apply(o: Any): Any = when (kind) {
        1 -> (target as ResponseMapper).invoke(o)
        4 -> (target as ContactLoader).invoke(o)
        5 -> (target as ResponseMapper).invoke(o)
        7 -> (target as ResponseMapper).invoke(o)
        14 -> DefaultMessageModule.mapMessagePage(target as MessagePageTask, o)
        15 -> (target as SuccessCallback).invoke(o)
        16 -> (target as ResponseMapper).invoke(o)
        else -> DefaultIMApi.mapApiResponse(target as ResponseMapper, o)
    }

    /**
     * Ignores kind, unlike onRefresh in the other routers.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        GroupMemberApplyListActivity.handleRefresh(target as GroupMemberApplyListActivity, refreshLayout)
    }

    /**
     * The timestamp stays in microseconds and is passed on with the buffer as received.
     */
    override fun consume(presentationTimeUs: Long, parsableByteArray: ParsableByteArray) {
        FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, presentationTimeUs, parsableByteArray)
    }

    /**
     * The event is typed Any because one router serves three listener types. Both target and
     * listener casts must match kind: 8 is a player listener, 9 an analytics listener, anything
     * else a preload listener.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            8 -> SimpleBasePlayer.d0(target as SimpleBasePlayer.State, listener as Player.Listener)
            9 -> DefaultAnalyticsCollector.c0(target as AnalyticsListener.EventTime, listener as AnalyticsListener)
            else -> BasePreloadManager.e(target as MediaSource, listener as PreloadManagerListener)
        }
    }

    /**
     * The ActivityResult is not forwarded. Only the activity is handed on.
     */
    override fun onActivityResult(result: ActivityResult) {
        LiveMatchActivity.handleActivityResult(target as LiveMatchActivity)
    }

    /**
     * Returns the same insets without consuming them, so dispatch goes on past this view.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        SolreTixActivity.applyWindowInsets(target as SolreTixActivity, v, insets)
        return insets
    }

    /**
     * r must be a ConfigContainer. The returned Task is chained as the next step.
     */
    override fun then(r: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, r as ConfigContainer)

    /**
     * Target must be a Runnable whatever the kind.
     */
    override fun then(task: Task<Any?>): Any? {
        return CrashlyticsWorker.d(target as Runnable, task)
    }
}
