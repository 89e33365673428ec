package app.chat.msg

import com.veldevio.sirius.im.modules.msg.group.GroupMemberChangeMsgView
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity

internal class OpenUserProfileAction(
    private val view: GroupMemberChangeMsgView,
    private val user: BasisUserVo
): () -> Unit {
    /**
     * Opens the profile preview for this user from the member-change message view's context.
     */
    override fun invoke() {
        UserInfoPreviewActivity.Starter.start(view.context, user, true)
    }
}
