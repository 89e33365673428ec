package com.veldevio.sirius.ui.auction

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaRes
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.zenravan.im.android.core.base.BaseSubscriber

/** A template was made from the auctioned entity: the loading popup closes and success is shown. */
class SolreTixSubscriber(private val activity: AuctionDetailActivity) : BaseSubscriber<QuerySolreTixRes>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        e?.let { activity.showErrorMessage(it) }
    }

    override fun onNext(t: QuerySolreTixRes?) {
        activity.onReturnToMain()
        if (t != null) {
            activity.showToastByResId(R.string.successful_operation)
        }
    }
}

/** An AI character was made from the auctioned entity: it opens. */
class LantaRiaSubscriber(private val activity: AuctionDetailActivity) : BaseSubscriber<QueryLantaRiaRes>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        e?.let { activity.showErrorMessage(it) }
    }

    override fun onNext(t: QueryLantaRiaRes?) {
        activity.onReturnToMain()
        t?.let { LantaRiaActivity.LantaRiaLauncher.start(activity, it.lantaRia) }
    }
}

/** A bid was placed (no body): the auction is queried again to show the new price. */
class BidSubscriber(private val activity: AuctionDetailActivity) : BaseSubscriber<Void>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        e?.let { activity.showErrorMessage(it) }
    }

    override fun onNext(t: Void?) {}

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        activity.showToastByResId(R.string.successful_operation)
        activity.loadAuctionDetail()
    }
}
