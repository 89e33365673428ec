/*
 * Lets one target object act as a refresh or load-more listener, an activity-result callback, an
 * RxJava function or source, or a WebRTC stats callback. Each callback casts target to the type it
 * needs only when it fires, so a mismatched target or kind throws a ClassCastException at that
 * point. Only onRefresh and apply read kind. GroupListFragment uses kind 0 for its load-more
 * listener.
 */
package app.ui.handlers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment
import com.veldevio.sirius.ui.user.UserInviteCodeActivity
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.ui.fragment.popup.IMSessionChoosePopup
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH

import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenravan.im.android.core.IMCoreManager

// Forwards each callback to the target that matches kind.
class ActivityCallbackRouter(
    val target: Any,
    val kind: Int,
) : OnLoadMoreListener,
    ActivityResultCallback<ActivityResult>,
    OnRefreshListener,
    io.reactivex.functions.Function<Any, Any>,
    RTCStatsCollectorCallback,
    io.reactivex.FlowableOnSubscribe<Any> {
    /**
     * Ignores kind: every instance that reaches here must hold a Session, or the cast throws when
     * the callback fires, not when the router is built. Stores the session locally (kept if
     * already there), then emits it.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        IMCoreManager.getImDataBase().sessionDao().insertOrIgnore(listOf(target as Session))
        emitter.onNext(target)
        emitter.onComplete()
    }

    /**
     * Every branch casts target to a one-argument function and returns target(o), so kind does not
     * change the result.
     */
    override fun apply(o: Any): Any = when (kind) {
        3 -> (target as (Any?) -> Any).invoke(o)
        5 -> (target as (Any?) -> Any).invoke(o)
        8 -> (target as (Any?) -> Any).invoke(o)
        12 -> (target as (Any?) -> Any).invoke(o)
        13 -> (target as (Any?) -> Any).invoke(o)
        else -> (target as (Any?) -> Any).invoke(o)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            // Kind 2 calls loadData with both flags false, while MessageCallbackRouter's onRefresh
            // passes (false, true). Any other kind hands the layout to the invite-code activity's
            // static refresh.
            2 -> (target as LantaRiaListFragment).loadData(false, false)
            else -> UserInviteCodeActivity.onRefresh(target as UserInviteCodeActivity, refreshLayout)
        }
    }

    /**
     * Ignores kind. With GroupListFragment as target, this calls reload with loadMore true and
     * refresh false.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (target as GroupListFragment).reload(true, false)
    }

    override fun onActivityResult(result: ActivityResult) {
        CreateLantaRiaActivity.handleActivityResult(target as CreateLantaRiaActivity, result)
    }

    /**
     * Target must itself be a stats callback, and it receives the report unchanged.
     */
    override fun onStatsDelivered(rtcStatsReport: RTCStatsReport) {
        (target as RTCStatsCollectorCallback).onStatsDelivered(rtcStatsReport)
    }
}
