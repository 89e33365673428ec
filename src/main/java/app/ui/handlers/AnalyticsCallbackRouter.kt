package app.ui.handlers

import android.os.Bundle

import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import com.veldevio.sirius.ui.user.UserVisitActivity
import com.zenravan.im.android.core.api.internal.DefaultIMApi

import imapi.ApiResultMapper
import messagedata.MessageDataLoader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import taskcallback.SuccessCallback

import java.util.concurrent.CountDownLatch

// Forwards each callback to the target that matches kind.
class AnalyticsCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnRefreshListener,
    io.reactivex.functions.Function<Any, Any>,
    OnSuccessListener<Any?>,
    ListenerSet.Event<Player.Listener>,
    AnalyticsEventLogger,
    Continuation<Any?, Any?> {
    /**
     * Kinds 1, 3, 5 and 6 all call the loader directly. Any other kind, 0 included, treats target
     * as an ApiResultMapper.
     */
    override fun apply(o: Any): Any = when (kind) {
        1 -> (target as MessageDataLoader).invoke(o)
        3 -> (target as MessageDataLoader).invoke(o)
        5 -> (target as MessageDataLoader).invoke(o)
        6 -> (target as MessageDataLoader).invoke(o)
        else -> DefaultIMApi.mapApiResult(target as ApiResultMapper, o)
    }

    /**
     * Kind 0 is the value GroupListFragment passes. It reloads with (false, true), the refresh
     * pattern. Any other kind expects a UserVisitActivity.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            0 -> (target as GroupListFragment).reload(false, true)
            else -> UserVisitActivity.handleRefresh(target as UserVisitActivity, refreshLayout)
        }
    }

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.T(target as SimpleBasePlayer.State, listener)
    }

    override fun logEvent(eventName: String, eventParams: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, eventName, eventParams)
    }

    /**
     * Ignores kind. The value is passed through unchanged.
     */
    override fun onSuccess(v: Any?) {
        (target as SuccessCallback).invoke(v)
    }

    /**
     * Target must be a CountDownLatch whatever the kind.
     */
    override fun then(task: Task<Any?>): Any? {
        return Utils.a(target as CountDownLatch, task)
    }
}
