package app.search

import functions.ActivityResultHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.contact.ContactPickerDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.ui.message.readstatus.MsgReadStatusActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment
import listener.EventCallback
import listener.EventListener2
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer

// Forwards each callback to the target object; delegateType selects the behaviour of apply
class ForwardingCallback(
    val target: Any,
    val delegateType: Int
) :
    ActivityResultHandler,
    EventCallback,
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
     * The supplied position is the player's total buffered duration.
     */
    override fun get(): Long {
        return (target as Player)
            .totalBufferedDuration
    }

    /**
     * Every type invokes target as a SearchResponseMapper (type 6 and the rest went to lambdas of an
     * IM core this tree no longer holds, and are dropped).
     */
    override fun apply(input: Any): Any? {
        return (target as SearchResponseMapper)
            .invoke(input)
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
