package app.gift.msg

import com.veldevio.sirius.im.modules.msg.gift.GiftMsgView
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity

/**
 * Called as a plain function, it starts UserInfoPreviewActivity with the gift message view's
 * context, the stored user and the flag true.
 */
class GiftMsgUserOpenAction constructor(private val giftMsgView: GiftMsgView, private val user: BasisUserVo) :
    () -> Unit {
    override fun invoke() {
        UserInfoPreviewActivity.Starter.start(this.giftMsgView.context, this.user, true)
    }
}
