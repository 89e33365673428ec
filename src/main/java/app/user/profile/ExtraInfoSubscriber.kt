package app.user.profile

import com.veldevio.sirius.repository.api.user.vo.UserExtraInfoVo
import com.zenravan.im.android.core.base.BaseSubscriber

/** Shows the shown user's counts, status and tags once they arrive. */
internal class ExtraInfoSubscriber(
    private val fragment: UserProfileFragment,
) : BaseSubscriber<UserExtraInfoVo>() {
    override fun onNext(t: UserExtraInfoVo) {
        UserProfileFragment.bindExtraInfo(fragment, t)
    }
}
