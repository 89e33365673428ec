/*
 * Adapts the inflated card_item layout to the view slots that BaseUserLayout fills, mapping level,
 * nickname, avatar, avatar frame and three icons onto this layout's views. There is no ID text.
 * The only setup of its own is turning off clipping and rounding the photo's corners by 20 dp.
 */
package com.veldevio.sirius.ui.moment.widget

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.binding.CardItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.utils.AppUtils

class MomentUserLayout(context: Context, attrs: AttributeSet) : BaseUserLayout(context, attrs) {

    /**
     * Inflated attached to this view, so card_item's root becomes this view's child.
     */
    private val binding = CardItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.card_item, this, true))

    init {
        // Turning off clipping on the root lets children draw past its bounds and into its
        // padding.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        binding.photoView.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(AppUtils.dp2px(20f).toFloat())
        }.build())
    }

    override val levelView: EmojiTextView? get() = binding.titleText

    /**
     * Always null, so this layout shows no ID text.
     */
    override val idText: EmojiTextView? get() = null

    override val nicknameView: EmojiTextView get() = binding.subtitleText

    /**
     * Read from AppSession.theme on each access rather than cached.
     */
    override val defaultNickColor: Int get() = AppSession.theme.color(1)

    override val avatarView: ShapeableImageView get() = binding.photoView

    override val avatarFrameView: LottieAnimationView? get() = binding.animationView

    override val vipIcon: AppCompatImageView get() = binding.arrowView

    override val authIcon: AppCompatImageView get() = binding.iconView

    override val sexIcon: AppCompatImageView get() = binding.badgeView

}
