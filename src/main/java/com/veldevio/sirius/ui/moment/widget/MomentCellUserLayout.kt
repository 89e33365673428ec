/*
 * Maps the views of the inflated notice_item layout onto the slots that BaseUserLayout reads. The
 * base class can then fill in level, nickname, avatar, avatar frame and the three icons without
 * knowing this layout. There is no ID text slot. setCommentText writes a third text line directly,
 * outside the base class.
 */
package com.veldevio.sirius.ui.moment.widget

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.binding.NoticeItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.utils.AppUtils

class MomentCellUserLayout(context: Context, attrs: AttributeSet) : BaseUserLayout(context, attrs) {

    /**
     * Inflated attached to this view, so the layout's root becomes this view's child.
     */
    private val binding = NoticeItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.notice_item, this, true))

    init {
        // Turning off clipping on the root lets children draw past its bounds and into its padding
        // without being cut off.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        // The avatar gets 23 dp corners on every side, set once at construction.
        binding.avatar.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(AppUtils.dp2px(23f).toFloat())
        }.build())
        // textThree is the line that setCommentText writes. Its style is applied once here, not on
        // each text update.
        TextStyles.applyStyle(4, binding.textThree)
    }

    override val levelView: EmojiTextView? get() {
        return binding.textOne
    }

    /**
     * Always null, so this layout shows no ID text.
     */
    override val idText: EmojiTextView? get() {
        return null
    }

    override val nicknameView: EmojiTextView get() {
        return binding.textTwo
    }

    /**
     * This is a getter, so the colour is read from AppSession.theme on every access rather than
     * cached.
     */
    override val defaultNickColor: Int get() {
        return AppSession.theme.color(1)
    }

    override val avatarView: ShapeableImageView get() {
        return binding.avatar
    }

    override val avatarFrameView: LottieAnimationView? get() {
        return binding.animationView
    }

    override val vipIcon: AppCompatImageView get() {
        return binding.iconBadge
    }

    override val authIcon: AppCompatImageView get() {
        return binding.iconLeft
    }

    override val sexIcon: AppCompatImageView get() {
        return binding.iconRight
    }

    /**
     * Sets textThree without passing through BaseUserLayout.
     */
    fun setCommentText(text: String) {
        binding.textThree.text = text
    }
}
