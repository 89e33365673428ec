/*
 * Sends gifts through the blind-box gift flow to the owner of the LantaRia entity passed in the
 * arguments under "lantaRia". When sending finishes, it opens a tip list sheet carrying that same
 * entity.
 */
package app.lantaria

import android.os.Build
import android.os.Bundle
import app.AppSession
import app.gift.ui2.GiftBlindBoxFragment
import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftReq
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.base.utils.AppUtils

class LantaRiaGiftFragment : GiftBlindBoxFragment() {
    /**
     * 获取传递进来的智能实体对象
     */
    private val lantaRia: LantaRiaVo?
        get() {
            // From API 33 on, the typed getParcelable overload is used; older versions use the
            // untyped one.
            return if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelable(
                    "lantaRia",
                    LantaRiaVo::class.java
                )
            } else {
                arguments?.getParcelable(
                    "lantaRia"
                )
            }
        }

    override fun onSendFinished() {

        // 礼物送完，弹出智能实体打赏列表
        val args = Bundle()
        args.putParcelable("lantaRia", lantaRia)
        SheetContainerFragment.Launcher.show(
            requireActivity(),
            LantaRiaTipFragment::class.java,
            "LantaRiaTipListFragment",
            AppUtils.dp2px(500F),
            args,
        )
    }

    override fun createSendRequest(vo: GiftVo, num: Int): Flowable<SendGiftResp>? {
        val entity = lantaRia
        // Returns null when there is no entity or it has no ownerId; otherwise the gift goes to
        // that single owner, tagged with the entity id.
        return entity?.ownerId?.let { uid ->
            val req = SendGiftReq(
                giftId = vo.id,
                count = num,
                toUserIds = listOf(uid),
                lantaRiaId = entity.id,
                sessionId = null,
                momentId = null,
                plotId = null,
                matchUserId = null
            )
            AppSession.giftApi.sendGift(req)
        }
    }
}
