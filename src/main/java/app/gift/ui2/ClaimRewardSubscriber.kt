package app.gift.ui2

import app.EventType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.ClaimGiftWallRewardResp
import com.veldevio.sirius.repository.api.gift.vo.GiftWallVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus

/**
 * Result of claiming a gift wall reward: the wall item takes the count the server left
 * (GiftWallReward tells the wall to redraw it) and the reward sheet closes.
 */
class ClaimRewardSubscriber(
    private val fragment: GiftWallRewardFragment,
    private val wallVo: GiftWallVo
) : BaseSubscriber<ClaimGiftWallRewardResp>() {

    override fun onError(e: Throwable?) {
        super.onError(e)
        fragment.dismissLoading()
        e?.let { fragment.showError(it) }
    }

    override fun onNext(t: ClaimGiftWallRewardResp?) {
        fragment.dismissLoading()
        if (t != null) {
            wallVo.currentCount = t.currentCount
            XEventBus.post(EventType.GiftWallReward.value, wallVo)
        }
        fragment.showMessageRes(R.string.successful_operation)
        (fragment.parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }
}
