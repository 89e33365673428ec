/*
 * Sends blind-box gifts to the owner of the story template passed as solreTix, then shows the
 * template's tip list. createSendRequest builds the send request, and onSendFinished follows a
 * completed send by opening SolreTixTipFragment in a sheet with the same template.
 */
package app.solretix

import io.reactivex.Flowable
import android.os.Build
import android.os.Bundle
import app.AppSession
import app.gift.ui2.GiftBlindBoxFragment
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftReq
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * 故事模板礼物盲盒
 */
class SolreTixGiftFragment : GiftBlindBoxFragment() {
    private val solreTix: SolreTixVo?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "solreTix", SolreTixVo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(
                    "solreTix"
                )
            }
        }

    override fun onSendFinished() {
        // The sheet is 500 dp tall, converted to pixels, and receives the same template under
        // solreTix.
        val parameters = Bundle()
        parameters.putParcelable("solreTix", solreTix)

        val activity = requireActivity()
        SheetContainerFragment.Launcher.show(
            activity,
            SolreTixTipFragment::class.java,
            "SolreTixTipListFragment",
            AppUtils.dp2px(500f),
            parameters
        )
    }

    override fun createSendRequest(gift: GiftVo, num: Int): Flowable<SendGiftResp>? {
        // Yields null when there is no template or it has no ownerId. Otherwise the owner is the
        // only recipient and the template id is the fifth argument.
        return solreTix?.let {
            it.ownerId?.let { ownerId ->
                val req = SendGiftReq(
                    gift.id,
                    num,
                    listOf(ownerId),
                    null,
                    it.id,
                    null,
                    null,
                    null,
                    null
                )
                AppSession.giftApi.sendGift(req)
            }
        }
    }
}
