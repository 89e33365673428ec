/*
 * Routes callbacks from tab, refresh, permission and player interfaces to one stored target, cast
 * to whatever each method needs. Only apply reads kind. The other methods each assume one fixed
 * target type, so a target of another type throws ClassCastException when that callback fires.
 */
package app.group2

import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenravan.im.android.core.module.internal.DefaultGroupModule
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.android.ui.fragment.SessionUserFunction
import com.zenravan.im.android.ui.fragment.popup.IMSessionChoosePopup
import com.zenravan.im.android.ui.fragment.popup.SessionChooseRecordFunction
import com.zenravan.im.preview.IMDefaultPreviewer
import app.rx.CounterSource
import functions.ActivityResultHandler
import app.hall.HallTabFragment
import hall.PermissionResultHandler
import app.state.ItemState
import moment.tag.MomentTagListFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.permission.base.IPermission
import listener.EventListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** Shared callback adapter; [kind] selects which wrapped handler receives each call. */
class ListenerDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ActivityResultHandler,
    TabLayoutMediator.TabConfigurationStrategy,
    EventListener2,
    OnPermissionCallback,
    SimpleBasePlayer.PositionSupplier {
    override fun apply(value: Any): Any? {
        return when (kind) {
            // The handler's result must be an ItemState or null, or the cast throws. Kinds not
            // listed here invoke a CounterSource target.
            0 -> (target as GroupActionHandler).invoke(value) as ItemState?
            4 -> (target as GroupActionHandler).invoke(value) as ItemState?
            5 -> (target as CounterSource).invoke(value) as ItemState?
            6 -> (target as GroupActionHandler).invoke(value) as ItemState?
            9 -> (target as CounterSource).invoke(value)
            // Kinds 10 and 11 return the function's result without casting it.
            10 -> (target as SessionUserFunction).invoke(value)
            11 -> (target as SessionChooseRecordFunction).invoke(value)
            12 -> (target as GroupActionHandler).invoke(value) as ItemState?
            13 -> (target as GroupActionHandler).invoke(value) as ItemState?
            14 -> (target as CounterSource).invoke(value) as ItemState?
            else -> (target as CounterSource).invoke(value)
        }
    }

    /**
     * Ignores kind and hands the layout, along with the target fragment, to
     * MomentTagListFragment's refresh handler.
     */
    override fun onRefresh(layout: RefreshLayout) {
        MomentTagListFragment.handleRefresh(target as MomentTagListFragment, layout)
    }

    override fun onGranted(permissions: ArrayList<IPermission>?, allGranted: Boolean) {
        val callback = target as PermissionResultHandler
        // Reports true only when every requested permission was granted; a partial grant reports
        // false.
        if (allGranted) {
            callback.invoke(true)
            return
        }
        callback.invoke(false)
    }

    /**
     * Supplies the player's content buffered position in milliseconds, read fresh on every call.
     */
    override fun get(): Long {
        return (target as Player).contentBufferedPosition
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Ignores kind. Each tab's setup at the given position is delegated to HallTabFragment
        // with the target fragment.
        HallTabFragment.configureTab(target as HallTabFragment, tab, position)
    }
}
