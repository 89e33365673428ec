/*
 * Serves as a shared callback for load-more events, tab configuration and one-argument mapping,
 * with kind choosing which target handles a load-more call. The type target must have depends on
 * which interface the instance is used through, and a mismatch throws ClassCastException.
 */
package app.ui.handlers

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.ui.group.GroupSearchActivity
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup
import com.zenravan.im.android.ui.provider.msg.proccessor.IMVideoMsgProcessor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import listener.EventCallback
import functions.ActivityResultHandler
import app.chat.users.OnlineUsersFragment
import moment.tag.MomentTagPagerFragment

// Shared callback object; kind selects which target handler is invoked.
class TabActionWrapper(val target: Any, val kind: Int) : EventCallback, TabLayoutMediator.TabConfigurationStrategy, ActivityResultHandler {
    /**
     * Every kind, listed or not, takes the same path: target is cast to a one-argument function
     * and called with p0, and its result is returned.
     */
    override fun apply(p0: Any): Any? {
        when (kind) {
            2 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
            3 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
            4 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
            5 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
            6 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
            7 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }

            else -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
        }
    }

    /**
     * Kind 0 loads more group search results; any other kind loads more online users, and both
     * pass the refresh layout on.
     */
    override fun onLoadMore(p0: RefreshLayout) {
        when (kind) {
            0 -> GroupSearchActivity.onLoadMore(target as GroupSearchActivity, p0)
            else -> OnlineUsersFragment.loadMore(target as OnlineUsersFragment, p0)
        }
    }

    /**
     * Ignores kind. When used as a tab strategy, target must be a MomentTagPagerFragment. p1 is the tab
     * position.
     */
    override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) {
        (target as MomentTagPagerFragment).configureTab(p0, p1)
    }
}
