package app.ui.handlers

import app.auction.AuctionBidFragment
import com.google.android.gms.tasks.OnSuccessListener
import com.veldevio.sirius.ui.group.GroupNoticeListActivity
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.ui.fragment.KeywordFilter
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup
import com.zenravan.im.android.ui.provider.msg.proccessor.IMReeditMessageProcessor
import com.zenravan.im.android.ui.provider.msg.proccessor.ReeditMapper
import events.EventSource
import listener.EventListener2
import imapi.ApiResultMapper
import functions.ActivityResultHandler
import mapping.ValueMapper

// Shared callback object; kind selects which target handler is invoked.
class ActionAdapter(val target: Any, val kind: Int) : EventListener2, OnSuccessListener<Any?>, ActivityResultHandler {
    /**
     * The kind picks the handler. Kinds 4, 5 and 6 go through static helpers. Every other kind,
     * including 0 and 1, treats target as a ValueMapper. A target that does not match its kind
     * fails with ClassCastException.
     */
    override fun apply(p0: Any): Any? {
        when (kind) {
            4 -> {
                return IMAtSessionMemberPopup.invokeKeywordFilter(target as KeywordFilter, p0)
            }
            5 -> {
                return IMReeditMessageProcessor.reeditMessage(target as ReeditMapper, p0)
            }

            6 -> {
                return DefaultIMApi.mapResult(target as ApiResultMapper, p0)
            }

            else -> {
                return (target as ValueMapper).invoke(p0)
            }
        }
    }

    /**
     * Only kind 0 reloads group notices. Every other kind submits an auction bid.
     */
    override fun onEvent(p0: EventSource?) {
        when (kind) {
            0 -> GroupNoticeListActivity.reloadNotices(target as GroupNoticeListActivity, p0)
            else -> AuctionBidFragment.submitBid(target as AuctionBidFragment, p0)
        }
    }

    /**
     * The target must be a one-argument Kotlin function. Its result is discarded.
     */
    override fun onSuccess(p0: Any?) {
        (target as (Any?) -> Unit).invoke(p0)
    }
}
