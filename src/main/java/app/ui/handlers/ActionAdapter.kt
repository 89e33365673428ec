package app.ui.handlers

import app.auction.AuctionBidFragment
import com.google.android.gms.tasks.OnSuccessListener
import com.veldevio.sirius.ui.group.GroupNoticeListActivity
import listener.EventListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import functions.ActivityResultHandler

// Shared callback object; kind selects which target handler is invoked.
class ActionAdapter(val target: Any, val kind: Int) : EventListener2, OnSuccessListener<Any?>, ActivityResultHandler {
    /**
     * The kind picks the handler; every kind's target is the one-argument mapper it stands for
     * (kinds 4, 5 and 6 were IM helpers merged under the same shape). A target that is no
     * function fails with ClassCastException.
     */
    override fun apply(p0: Any): Any? {
        when (kind) {
            4 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
            5 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }

            6 -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }

            else -> {
                return (target as (Any?) -> Any?).invoke(p0)
            }
        }
    }

    /**
     * Only kind 0 reloads group notices. Every other kind reloads the auction's bids.
     */
    override fun onRefresh(p0: RefreshLayout) {
        when (kind) {
            0 -> (target as GroupNoticeListActivity).loadNotices(true, false)
            else -> (target as AuctionBidFragment).loadBids(true)
        }
    }

    /**
     * The target must be a one-argument Kotlin function. Its result is discarded.
     */
    override fun onSuccess(p0: Any?) {
        (target as (Any?) -> Unit).invoke(p0)
    }
}
