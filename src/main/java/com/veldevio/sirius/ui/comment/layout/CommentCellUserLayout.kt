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

/**
 * User row for comment cells. It hands its own views to BaseUserLayout through the getters below.
 */
class CommentCellUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseUserLayout(context, attrs) {

    private val h: MessageItemBinding =
        MessageItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.message_item, this, true)
        )

    init {
        h.run {
            // Lets children draw past the row's bounds instead of being clipped.
            root.clipChildren = false
            root.clipToPadding = false
            val config = ShapeAppearanceModel.Builder()
            config.setAllCornerSizes(AppUtils.dp2px(20f).toFloat())
            ivAvatar.setShapeAppearanceModel(config.build())

            val tintColor = AppSession.theme.tintColor()

            // The tag uses the theme tint for its text and the same tint at 10% alpha for its
            // rounded background.
            textOne.setTextColor(tintColor)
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

    override fun getIdText(): EmojiTextView? {
        // This row has no id text, so null is returned.
        return null
    }

    override fun getAuthIcon(): AppCompatImageView {
        return h.ivAuth
    }

    override fun getVipIcon(): AppCompatImageView {
        return h.ivVip
    }

    override fun getSexIcon(): AppCompatImageView {
        return h.ivSex
    }

    override fun getLevelView(): EmojiTextView? {
        return h.textTwo
    }

    override fun getNicknameView(): EmojiTextView {
        return h.tvNickname
    }

    override fun getAvatarView(): ShapeableImageView {
        return h.ivAvatar
    }

    override fun getDefaultNickColor(): Int {
        return AppSession.theme.textColor(1)
    }

    override fun getAvatarFrameView(): LottieAnimationView? {
        return h.animationView
    }

    fun setTagVisible(visible: Boolean) {
        if (visible) {
            h.textOne.visibility = VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden tag takes no space.
            h.textOne.visibility = GONE
        }
    }

    fun setAvatarSize(size: Float) {
        val config = ShapeAppearanceModel.Builder()
        // 28 / 2 = 14dp, half of the 28dp side set below.
        config.setAllCornerSizes(AppUtils.dp2px(28f / 2).toFloat())
        h.ivAvatar.setShapeAppearanceModel(config.build())

        val params = h.ivAvatar.layoutParams
        params.width = AppUtils.dp2px(28f)
        params.height = AppUtils.dp2px(28f)
        h.ivAvatar.layoutParams = params
    }

}
