package app.search

import functions.ActivityResultHandler
import sync.SyncEventStore
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.contact.ContactPickerDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.ui.message.readstatus.MsgReadStatusActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.core.module.internal.r_2
import listener.EventCallback
import listener.EventListener2
import ui.Scheduler
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer

// Forwards each callback to the target object; delegateType selects the behaviour of apply
class ForwardingCallback(
    val target: Any,
    val delegateType: Int
) :
    ActivityResultHandler,
    EventCallback,
    SyncEventStore.PendingTask,
    TabLayoutMediator.TabConfigurationStrategy,
    SimpleBasePlayer.PositionSupplier,
    EventListener2 {
    /**
     * Each override casts target to the type it needs, so calling a method that does not match
     * target's type throws ClassCastException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        MsgReadStatusActivity.configureTab(
            target as MsgReadStatusActivity,
            tab,
            position
        )
    }

    override fun onLoadMore(refreshEvent: RefreshLayout) {
        ContactPickerDialog.startLoadMore(
            target as ContactPickerDialog,
            refreshEvent
        )
    }

    /**
     * Runs target's pending work; the result is always null.
     */
    override fun execute(): Any? {
        Scheduler.runPending(target as Scheduler)
        return null
    }

    /**
     * The supplied position is the player's total buffered duration.
     */
    override fun get(): Long {
        return (target as Player)
            .totalBufferedDuration
    }

    /**
     * Types 0, 2 and 7 invoke target as a SearchResponseMapper. Type 6 and every other value cast
     * target to a different type, so target must match delegateType.
     */
    override fun apply(input: Any): Any? {
        when (delegateType) {
            0, 2, 7 -> return (target as SearchResponseMapper)
                .invoke(input)

            6 -> return DefaultMessageModule.L(
                target as r_2,
                input
            )

            else -> return DefaultIMApi.r(
                target as SearchResponseMapper,
                input
            )
        }
    }

    /**
     * The refresh event is not read; every refresh runs the same reload.
     */
    override fun onRefresh(refreshEvent: RefreshLayout) {
        (target as LantaRiaListFragment).loadData(
            true,
            false
        )
    }
}
