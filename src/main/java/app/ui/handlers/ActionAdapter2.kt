/*
 * Lets one target object stand in for many callback interfaces, so a single instance can serve
 * refresh layouts, Rx chains, Media3 player code and a group-member loader. Both fields are fixed
 * at construction. Each callback casts target to the class its branch expects, so a wrong target
 * only fails, with ClassCastException, when that callback fires. Where a method switches on type,
 * that number picks the branch; subscribe and get never read it.
 */
package app.ui.handlers

import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.component.layout.SearchLayout
import com.veldevio.sirius.ui.setting.BanNotifyActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.module.internal.DefaultGroupModule
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import app.moment.MomentListFragment
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment
import io.reactivex.FlowableEmitter
import events.EventSource
import listener.EventListener2
import listener.EventCallback
import functions.ActivityResultHandler
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher
import app.sort.MemberComparator
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ActionAdapter2(
    private val target: Any,
    private val type: Int
) : EventListener2,
    ActivityResultHandler,
    EventSource<List<SessionMember>>,
    SimpleBasePlayer.PositionSupplier,
    ListenerSet.Event<Any>,
    EventCallback,
    Consumer<Any> {

    /**
     * Emits exactly one list and then completes, reading the local IM database synchronously on
     * whichever thread subscribes; target must be a GroupVo.
     */
    override fun subscribe(emitter: FlowableEmitter<List<SessionMember>>) {
        val groupVo = target as GroupVo

        // Role-sorted members of the group's session, queried with 0 and 14, are copied into a
        // mutable list so the current user can be appended below.
        val limit = IMCoreManager.getImDataBase().sessionMemberDao()
            .findBySessionIdSortByRole(groupVo.sessionId, 0, 14).toMutableList()

        val admins: MutableList<SessionMember> = limit.takeIf { it.isNotEmpty() } ?: limit

        var truncate: List<SessionMember> = admins
        if (admins.isNotEmpty()) {
            var hasSelf = false
            for (admin in admins) {
                if (admin.userId == IMCoreManager.uId) {
                    hasSelf = true
                    break
                }
            }
            // If the current user is not among them, their own membership row is fetched and
            // appended; a null row adds nothing.
            if (!hasSelf) {
                val temp = IMCoreManager.getImDataBase().sessionMemberDao()
                    .findSessionMember(groupVo.sessionId, IMCoreManager.uId)
                temp?.let { admins.add(it) }
            }
            admins.sortWith(MemberComparator(0))
            // The re-sort can push the appended user past the cut. With 14 members plus the user
            // there are 15, and if the comparator places the user last, the first 14 leave them
            // out again.
            if (admins.size > 14) {
                truncate = admins.subList(0, 14)
            }
        }
        emitter.onNext(truncate)
        emitter.onComplete()
    }

    override fun accept(value: Any) {
        when (type) {
            14 -> SearchLayout.handleSearch(target as SearchLayout, value as String)
            else -> (target as Consumer<Any>).accept(value)
        }
    }

    override fun apply(o: Any): Any {
        // Every branch calls target as a one-argument function. Types 9 and 10 return the result
        // unchecked; every other type casts it to Publisher and throws if it is not one.
        return when (type) {
            2 -> (target as (Any?) -> Any).invoke(o) as Publisher<*>
            4 -> (target as (Any?) -> Any).invoke(o) as Publisher<*>
            9 -> (target as (Any?) -> Any).invoke(o)
            10 -> (target as (Any?) -> Any).invoke(o)
            else -> (target as (Any?) -> Any).invoke(o) as Publisher<*>
        }
    }

    override fun onLoadMore(layout: RefreshLayout) {
        when (type) {
            // Type 0 is GroupSelectDialog's load-more listener, and showLoading there fetches the
            // next page.
            0 -> GroupSelectDialog.showLoading(target as GroupSelectDialog, layout)
            1 -> BanNotifyActivity.onLoadMore(target as BanNotifyActivity, layout)
            else -> (target as LantaRiaListFragment).loadData(false, true)
        }
    }

    /**
     * Type 11 is MomentListFragment's pull-to-refresh. Any other type refreshes a LantaRiaListFragment from the start.
     */
    override fun onRefresh(layout: RefreshLayout) {
        when (type) {
            11 -> MomentListFragment.refresh(target as MomentListFragment, layout)
            else -> (target as LantaRiaListFragment).loadData(true, false)
        }
    }

    override fun get(): Long {
        // Returns the buffered position, not the playback position.
        return (target as Player).bufferedPosition
    }

    override fun invoke(listener: Any) {
        when (type) {
            // Type 6 passes the state's playback state to a player listener; any other type treats
            // target as an event time and reports the player's release.
            6 -> (listener as Player.Listener).onPlaybackStateChanged((target as SimpleBasePlayer.State).playbackState)
            else -> (listener as AnalyticsListener).onPlayerReleased(target as AnalyticsListener.EventTime)
        }
    }
}
