/*
 * Binds a user into the profile_card layout by mapping its views onto the abstract getters of
 * BaseUserLayout. The constructor rounds the avatar with 24dp corners and styles the ID text.
 * setAvatarSize later resizes the avatar and its Lottie frame together and sets the corners to
 * half the size.
 */
package com.veldevio.sirius.ui.user.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.binding.ProfileCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.utils.AppUtils

class BasisUserLayout(context: Context, attrs: AttributeSet) :
    BaseUserLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true into this RelativeLayout, then bound from the returned view.
     */
    private val binding = ProfileCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.profile_card,this,true))

    init {
        // Turning off clipping lets the root's children draw past their own bounds, as the frame
        // view does once bindUser scales it by 1.5.
        binding.root.setClipChildren(false)
        binding.root.setClipToPadding(false)
        val shapeModel = ShapeAppearanceModel.Builder().setAllCornerSizes(AppUtils.dp2px(24f).toFloat()).build()
        binding.avatarView.shapeAppearanceModel = shapeModel
        TextStyles.applyStyle(4, binding.countText)
    }

    override val avatarView: ShapeableImageView
        get() = binding.avatarView
    /**
     * The mapping is specific to this layout: coverView is the verification icon, iconView the VIP
     * icon and badgeView the sex icon.
     */
    override val authIcon: AppCompatImageView
        get() = binding.coverView
    override val vipIcon: AppCompatImageView
        get() = binding.iconView
    override val sexIcon: AppCompatImageView
        get() = binding.badgeView
    override val nicknameView: EmojiTextView
        get() = binding.nameText
    override val levelView: EmojiTextView?
        get() = binding.titleText
    override val idText: EmojiTextView
        get() = binding.countText
    /**
     * Read from the theme on each access, so the colour in effect at bind time is used.
     */
    override val defaultNickColor: Int
        get() = AppSession.theme.color(1)
    override val avatarFrameView: LottieAnimationView?
        get() = binding.animationView

    fun setAvatarSize(size: Float){
        //头像大小
        val shapeModel = ShapeAppearanceModel.Builder().setAllCornerSizes(AppUtils.dp2px(size/2).toFloat()).build()
        binding.avatarView.shapeAppearanceModel = shapeModel
        binding.avatarView.run {
            // Reassigning layoutParams makes the view request a new layout; the frame below gets
            // the same box, so the two stay equal in size.
            layoutParams = layoutParams.apply {
                width = AppUtils.dp2px(size)
                height = AppUtils.dp2px(size)
            }
        }
        //头像框
        binding.animationView.run {
            layoutParams = layoutParams.apply {
                width = AppUtils.dp2px(size)
                height = AppUtils.dp2px(size)
            }
        }
    }
}
