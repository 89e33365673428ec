/*
 * Renders an animated avatar frame around a chat message's sender. After the base class draws the
 * user info, renderUserInfo converts the User to a BasisUserVo, scales the Lottie view by that
 * user's frame scale, and then either clears the view when there is no frame or loads the frame
 * animation from its URL and loops it. The view is looked up once in the constructor and may be
 * null, so every call on it is null-safe.
 */
package app2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH

/**
 * 消息 ViewHolder，渲染发送者的头像框动画。
 */
open class AvatarFrameViewHolder : IMBaseMsgVH {
    constructor(
        lifecycleOwner: LifecycleOwner,
        itemView: View,
        chatType: Int
    ) : super(lifecycleOwner, itemView, chatType) {
        // Looked up once per holder; if the layout has no such id, the field stays null and all
        // frame rendering in renderUserInfo does nothing.
        avatarFrameView = itemView.findViewById(R.id.avatar_frame)
    }

    private val avatarFrameView: LottieAnimationView?

    final override fun renderUserInfo(user: User, sessionMember: SessionMember?) {
        super.renderUserInfo(user, sessionMember)
        val basisUserVo = BasisUserVo.fromUser(user)
        var avatarFrameScale = basisUserVo.avatarFrameScale
        if (avatarFrameScale == null) {
            // A missing scale defaults to 1.5, which draws the view at 150% in each axis.
            avatarFrameScale = 1.5f
        }
        // 设置头像框大小缩放
        avatarFrameView?.scaleX = avatarFrameScale
        avatarFrameView?.scaleY = avatarFrameScale

        if (basisUserVo.avatarFrame == null) {
            // 无头像框，及时清除动画和View显示
            avatarFrameView?.cancelAnimation()
            avatarFrameView?.clearAnimation()
            avatarFrameView?.setImageDrawable(null)
        } else {
            val url = basisUserVo.avatarFrame
            // The values 1 and -1 are ValueAnimator's RESTART and INFINITE, so the animation loops
            // from its start without end.
            avatarFrameView?.setRepeatMode(1)
            avatarFrameView?.setRepeatCount(-1)
            avatarFrameView?.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE)
            try {
                // The failure listener is set before the load starts, so a failure of this URL
                // load is reported to ErrorResultHandler.
                avatarFrameView?.setFailureListener(ErrorResultHandler())
                avatarFrameView?.setAnimationFromUrl(url)
                avatarFrameView?.playAnimation()
            } catch (e: Exception) {
                // Exceptions thrown synchronously by these calls are only printed, and the view is
                // left as it was.
                e.printStackTrace()
            }
        }
    }

}
