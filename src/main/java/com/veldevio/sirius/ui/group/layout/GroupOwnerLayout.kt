/*
 * Lays out a group owner's avatar, nickname and icons for BaseUserLayout. Each overridden property
 * hands that base class one view from the inflated layout, or null for a view this layout does not
 * have. The constructor sets clipping, shape, style and badge image once, before the base class's
 * user-binding code fills in the views.
 */
package com.veldevio.sirius.ui.group.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import com.google.android.material.shape.ShapeAppearanceModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.MomentItemBinding3
import app.push.ImageLoader

class GroupOwnerLayout(context: Context, attrs: AttributeSet) : BaseUserLayout(context, attrs) {
    private val binding: GroupOwnerBinding = GroupOwnerBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_group_owner, this, true))

    init {
        // Turning off clipping on the root lets child views, such as the avatar effect animation,
        // draw past the root's edges and padding.
        binding.root.setClipChildren(false)
        binding.root.setClipToPadding(false)
        binding.apply {
            ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(18f), ivAvatar)
            TextStyles.applyStyle(2, timeText)
            // The badge always shows the same built-in person icon and does not depend on the
            // user.
            ImageLoader.load(R.drawable.ic_round_person_24, badgeImage)
        }
    }

    override val authIcon: AppCompatImageView
        get() {
        return binding.ivAuth
    }

    /**
     * Returns null because this layout has no view for an id.
     */
    override val idText: EmojiTextView?
        get() {
        return null
    }

    override val defaultNickColor: Int
        get() {
        return AppSession.theme.textColor(1)
    }

    override val sexIcon: AppCompatImageView
        get() {
        return binding.ivSex
    }

    override val avatarFrameView: LottieAnimationView?
        get() {
        return binding.effectAnimation
    }

    override val avatarView: ShapeableImageView
        get() {
        return binding.ivAvatar
    }

    /**
     * The base class's level text goes into nameText, not a separate level view.
     */
    override val levelView: EmojiTextView?
        get() {
        return binding.nameText
    }

    override val nicknameView: EmojiTextView
        get() {
        return binding.tvNickname
    }

    override val vipIcon: AppCompatImageView
        get() {
        return binding.ivVip
    }
}
