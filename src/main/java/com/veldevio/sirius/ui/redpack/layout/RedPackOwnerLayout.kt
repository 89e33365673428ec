/*
 * Shows a red-pack owner's avatar, level, nickname and badge icons by inflating the avatar_lottie
 * layout into itself and handing its child views to BaseUserLayout through the overridden view
 * properties. Each property reads the binding again on every access, and idText returns null, so
 * this layout offers no ID text view. The constructor then rounds the avatar and sets the extra
 * creator image, which none of the overridden properties expose.
 */
package com.veldevio.sirius.ui.redpack.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import app.push.ImageLoader
import app.ui.binding.AvatarLottieBinding
import com.google.android.material.shape.ShapeAppearanceModel

class RedPackOwnerLayout : BaseUserLayout {
    private val binding: AvatarLottieBinding

    override val avatarView: ShapeableImageView
        get() = binding.avatarImage
    override val avatarFrameView: LottieAnimationView?
        get() = binding.lottieView
    override val levelView: EmojiTextView?
        get() = binding.textOne
    override val nicknameView: EmojiTextView
        get() = binding.textTwo
    override val authIcon: AppCompatImageView
        get() = binding.imageTwo
    override val sexIcon: AppCompatImageView
        get() = binding.imageThree
    override val vipIcon: AppCompatImageView
        get() = binding.imageFour
    override val idText: EmojiTextView?
        get() = null
    override val defaultNickColor: Int
        get() = AppSession.theme.color(1)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // inflate with attachToRoot true adds the layout to this view, and the binding is built
        // from the view that inflate returns.
        binding = AvatarLottieBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.avatar_lottie, this, true)
        )
        // With child and padding clipping off, children may draw outside the root's bounds and
        // padding.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        // The avatar gets a corner size of 18dp, converted to pixels for the current screen
        // density.
        ImageLoader.applyShape(
            ShapeAppearanceModel.builder(),
            AppUtils.dp2px(18f),
            binding.avatarImage
        )
        // imageOne is only set here, with the themed creator drawable.
        binding.imageOne.setImageDrawable(
            AppSession.theme.drawable(R.drawable.redpack_img_creater)
        )
    }
}
