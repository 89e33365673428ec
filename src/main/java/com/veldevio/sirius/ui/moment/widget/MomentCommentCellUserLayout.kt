/*
 * Adapts the inflated profile_card layout to the view slots of BaseUserLayout for a comment cell,
 * with no ID text. nameText is styled once at construction with the theme's tint colour as its
 * text colour and 10% of that colour as its rounded background. setTagVisible shows or removes
 * that tag. setAvatarSize resizes the avatar and its corner radius together.
 */
package com.veldevio.sirius.ui.moment.widget

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.binding.ProfileCardBinding2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha

class MomentCommentCellUserLayout(context: Context, attrs: AttributeSet) : BaseUserLayout(context, attrs) {

    /**
     * Inflated attached to this view, so profile_card's root becomes this view's child.
     */
    private val binding = ProfileCardBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.profile_card, this,
            true
        )
    )

    init {
        // Turning off clipping on the root lets children draw past its bounds and into its
        // padding.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        binding.avatarView.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            // These 20 dp corners match what setAvatarSize(40f) would set.
            setAllCornerSizes(AppUtils.dp2px(20f).toFloat())
        }.build())
        // The tint colour is read only here, so a later theme change does not restyle nameText.
        binding.nameText.let {
            it.setTextColor(AppSession.theme.tintColor())
            // All four corner radii are 6, passed with inPx = false.
            it.setShape(withAlpha(AppSession.theme.tintColor(), 0.1f), radii = 6f.let { value ->
                floatArrayOf(value, value, value, value)
            }, inPx = false)
        }
    }

    override val levelView: EmojiTextView? get() = binding.levelText

    /**
     * Always null, so this cell shows no ID text.
     */
    override val idText: EmojiTextView? get() = null

    override val nicknameView: EmojiTextView get() = binding.subText

    /**
     * Read from AppSession.theme on every access.
     */
    override val defaultNickColor: Int get() = AppSession.theme.color(1)

    override val avatarView: ShapeableImageView get() = binding.avatarView

    override val avatarFrameView: LottieAnimationView? get() = binding.animationView

    override val vipIcon: AppCompatImageView get() = binding.arrowIcon

    override val authIcon: AppCompatImageView get() = binding.iconView

    override val sexIcon: AppCompatImageView get() = binding.badgeIcon

    /**
     * A hidden tag uses GONE, not INVISIBLE, so it takes no space in the layout.
     */
    fun setTagVisible(visible: Boolean) {
        if (visible) {
            binding.nameText.visibility = View.VISIBLE
        } else binding.nameText.visibility = View.GONE
    }

    /**
     * Sets the avatar to a square of [size] dp with a (size/2) dp radius so the crop stays a circle. Size
     * and radius must change together.
     */
    fun setAvatarSize(size: Float) {
        binding.avatarView.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(AppUtils.dp2px(size.div(2)).toFloat())
        }.build())
        // Example: setAvatarSize(40f) sets dp2px(40) for both width and height and dp2px(20) for
        // the corners. Calling it before attach works because updateLayoutParams only needs
        // existing layout params.
        binding.avatarView.updateLayoutParams {
            width = AppUtils.dp2px(size)
            height = AppUtils.dp2px(size)
        }
    }
}
