/*
 * Shows an evaluation result and turns a chosen post into a new auction. The evaluation is read
 * from the fragment arguments and fills the chart, post and price panels. Picking a tag in the
 * post panel opens a one-button confirmation dialog. Confirming sends a create request built from
 * the evaluation's entity and the picked post id. The evaluation is re-read from the arguments
 * each time rather than cached, so the arguments must still hold it when the dialog is confirmed.
 */
package app.auction

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppSession
import com.veldevio.sirius.R
import app.chat.message.BaseLocationFragment
import app.ui.tag.TagListener
import app.ui.binding.AuctionDetailBinding
import com.veldevio.sirius.repository.api.auction.vo.CreateAuctionReq
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionEntityEvaluationResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape

class AuctionConfirmFragment : BaseLocationFragment() {

    private lateinit var binding: AuctionDetailBinding

    /**
     * Each panel is filled only when its own part of the evaluation is present, so a response with
     * no price still shows its chart.
     */
    override fun initData() {
        val evaluationResp = getEvaluationResp()
        if (evaluationResp != null && evaluationResp.entity != null) {
            binding.chartsLayout.bind(evaluationResp.entity!!)
        }

        val resp = getEvaluationResp()
        if (resp != null && resp.evaluationPrice != null) {
            // The same Long price feeds both the post panel and the price panel, so the two always
            // show one value.
            val locationPrice = resp.evaluationPrice!!.toLong()
            binding.postLayout.setValue(locationPrice)
            binding.priceLayout.setPrice(locationPrice)
        }
    }

    override fun initView() {
        // All three panels get the same background from AuctionUtils.withAlphaColor(0.8f, 1) and
        // the same four corner values of 10, so changing one panel's look means changing all three
        // calls to keep them matched.
        binding.priceLayout.setShape(
            AuctionUtils.withAlphaColor(0.8f, 1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
        binding.chartsLayout.setShape(
            AuctionUtils.withAlphaColor(0.8f, 1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
        binding.postLayout.setShape(
            AuctionUtils.withAlphaColor(0.8f, 1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
        binding.postLayout.setListener(object : TagListener {
            override fun onTagSelected(tag: String) {
                // The tag must parse as a Long post id. A tag such as "abc" is dropped here with
                // no dialog.
                val postId: Long = tag.toLongOrNull() ?: return
                val source = getString(R.string.auction_confirm_post)
                val message = String.format(source, postId)

                val weakReference = this@AuctionConfirmFragment
                val activity = weakReference.requireActivity()
                val baseActivity = activity as? BaseActivity
                if (baseActivity != null) {
                    // The dialog appears only when the host activity is a BaseActivity; any other
                    // host makes the selection a no-op.
                    BaseActivity.showSingleButtonDialog(
                        baseActivity,
                        message,
                        View.OnClickListener { v: View ->
                            onConfirmClick(
                                weakReference,
                                postId,
                                v
                            )
                        })
                }
            }
        })
    }

    /**
     * Acts only when the clicked view's id is third_text_2; clicks on any other view in the dialog
     * are ignored. Before sending, it needs the evaluation entity again, because the request takes
     * the entity's id and type plus the chosen post id. If the entity is gone, it returns before
     * showLoading, so no loading state is left open.
     */
    private fun onConfirmClick(
        reference: AuctionConfirmFragment,
        postId: Long,
        view: View
    ) {
        val thisReference = reference
        if (view.getId() == R.id.third_text_2) {
            val resp = getEvaluationResp()
            if (resp == null || resp.entity == null) {
                return
            }
            showLoading()
            val request = CreateAuctionReq(resp.entity!!.id, resp.entity!!.type, postId)
            val subscriber = CreateAuctionSubscriber(thisReference)
            AppSession.auctionApi
                .createAuction(request)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            // The subscriber is registered on the fragment passed in, which is this same fragment
            // instance.
            thisReference.addSubscriber(subscriber)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AuctionDetailBinding.inflate(inflater, container)
        return binding.getRoot()
    }

    /**
     * API 33 (TIRAMISU) and later use the typed getParcelable overload. Older releases use the
     * untyped form with a reified type argument. Both return null when there are no arguments or
     * no "evaluationResp" entry.
     */
    private fun getEvaluationResp(): QueryAuctionEntityEvaluationResp? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "evaluationResp",
                QueryAuctionEntityEvaluationResp::class.java
            )
        } else {
            arguments?.getParcelable<QueryAuctionEntityEvaluationResp>("evaluationResp")
        }
    }
}
