/*
 * Inflates message_item into a BaseUserLayout and hands its child views to the base class through
 * the overridden getters. idText returns null, so no id view is supplied. The init block gives the
 * avatar 20dp corners and styles the tag text in the theme tint over a 10%-alpha background of the
 * same colour. setTagVisible and setAvatarSize adjust the bound views after construction.
 */
package com.veldevio.sirius.ui.comment.layout

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.binding.MessageItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha

class CommentCellUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseUserLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the views are already children of this layout; bind only
     * wraps them.
     */
    private val h: MessageItemBinding =
        MessageItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.message_item, this, true)
        )

    init {
        h.run {
            // Clipping is turned off on the root so children may draw past its bounds and padding.
            root.clipChildren = false
            root.clipToPadding = false
            val config = ShapeAppearanceModel.Builder()
            // These 20dp corners stay until setAvatarSize replaces them with half the new side.
            config.setAllCornerSizes(AppUtils.dp2px(20f).toFloat())
            avatar.setShapeAppearanceModel(config.build())

            val tintColor = AppSession.theme.tintColor()

            textOne.setTextColor(tintColor)
            // The background uses the same tint at 10% alpha, so the tag matches the text colour.
            textOne.setShape(
                withAlpha(tintColor, 0.1f),
                floatArrayOf(6f, 6f, 6f, 6f),
                false
            )
        }
    }


///////////////////////////////////////////////////////////////////////////
// Overrides
///////////////////////////////////////////////////////////////////////////

    override val idText: EmojiTextView? get() {
        // This layout has no id text view.
        return null
    }

    override val authIcon: AppCompatImageView get() {
        return h.iconLeft
    }

    override val vipIcon: AppCompatImageView get() {
        return h.iconBadge
    }

    override val sexIcon: AppCompatImageView get() {
        return h.iconRight
    }

    override val levelView: EmojiTextView? get() {
        return h.textTwo
    }

    override val nicknameView: EmojiTextView get() {
        return h.textThree
    }

    override val avatarView: ShapeableImageView get() {
        return h.avatar
    }

    override val defaultNickColor: Int get() {
        return AppSession.theme.textColor(1)
    }

    override val avatarFrameView: LottieAnimationView? get() {
        return h.animationView
    }

    fun setTagVisible(visible: Boolean) {
        if (visible) {
            h.textOne.visibility = VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden tag takes up no space.
            h.textOne.visibility = GONE
        }
    }

    /**
     * size is in dp and is converted with dp2px for both the radius and the side. For example, 40
     * gives a 40dp square with 20dp corners.
     */
    fun setAvatarSize(size: Float) {
        val config = ShapeAppearanceModel.Builder()
        // Half of the side set below, so the avatar is round.
        config.setAllCornerSizes(AppUtils.dp2px(size / 2).toFloat())
        h.avatar.setShapeAppearanceModel(config.build())

        val params = h.avatar.layoutParams
        params.width = AppUtils.dp2px(size)
        params.height = AppUtils.dp2px(size)
        // Assigning layoutParams back is what makes the avatar lay itself out again at the new
        // size.
        h.avatar.layoutParams = params
    }

}
