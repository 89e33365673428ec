package app.gift.msg

import com.veldevio.sirius.im.modules.msg.gift.GiftMsgView
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity

/**
 * A no-argument function object that opens UserInfoPreviewActivity for the held user, using the
 * gift message view's context and passing true.
 */
class GiftMsgUserClickAction constructor(private val giftMsgView: GiftMsgView, private val user: BasisUserVo) :
    () -> Unit {
    override fun invoke() {
        UserInfoPreviewActivity.Starter.start(this.giftMsgView.context, this.user, true)
    }
}
