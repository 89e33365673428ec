/*
 * Decides where to go after an auction item's evaluation result arrives for a LantaRiaFragment
 * host. If the result carries an auctionId, it chains a detail query whose AuctionDetailSubscriber
 * hides loading and opens the detail screen. If it has none, it opens PostAuctionActivity with the
 * result itself.
 */
package app.lantaria

import android.content.Intent
import app.AppSession
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionEntityEvaluationResp
import com.veldevio.sirius.ui.auction.PostAuctionActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

/**
 * 拍卖鉴定评估结果的 Subscriber
 */
class AuctionEvaluationSubscriber(
    private val host: LantaRiaFragment,
) : BaseSubscriber<QueryAuctionEntityEvaluationResp?>() {

    override fun onError(e: Throwable?) {
        super.onError(e)
        host.dismissLoading()
        if (e != null) host.showError(e)
    }

    override fun onNext(res: QueryAuctionEntityEvaluationResp?) {
        if (res == null) return
        val auctionId = res.auctionId
        if (auctionId != null) {
            val inner = AuctionDetailSubscriber(host)
            AppSession.auctionApi.queryAuctionDetail(res.auctionId)
                .compose(RxTransform.flowableToMain()).subscribe(inner)
            // Loading is not dismissed on this branch; it stays visible until the chained detail
            // request ends in AuctionDetailSubscriber.
            host.addSubscriber(inner)
        } else {
            host.dismissLoading()
            val context = host.requireActivity()
            val bundle = Intent(context, PostAuctionActivity::class.java).apply {
                // The whole response travels as the "evaluationResp" extra, so PostAuctionActivity
                // finds it under that key.
                putExtra("evaluationResp", res)
            }
            context.startActivity(bundle)
        }
    }
}
