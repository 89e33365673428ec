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

/**
 * Maps notice_item views onto the BaseUserLayout slots. This cell has no ID text, so getIdText
 * returns null.
 */
class MomentCellUserLayout(context: Context, attrs: AttributeSet) : BaseUserLayout(context, attrs) {

    private val binding = NoticeItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.notice_item, this, true))

    init {
        // Clipping is off so children can draw past their own bounds.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        // A 23dp radius gives the avatar a circle crop.
        binding.avatar.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(AppUtils.dp2px(23f).toFloat())
        }.build())
        TextStyles.applyStyle(4, binding.textThree)
    }

    override fun getLevelView(): EmojiTextView? {
        return binding.textOne
    }

    override fun getIdText(): EmojiTextView? {
        return null
    }

    override fun getNicknameView(): EmojiTextView {
        return binding.textTwo
    }

    override fun getDefaultNickColor(): Int {
        return AppSession.theme.color(1)
    }

    override fun getAvatarView(): ShapeableImageView {
        return binding.avatar
    }

    override fun getAvatarFrameView(): LottieAnimationView? {
        return binding.animationView
    }

    override fun getVipIcon(): AppCompatImageView {
        return binding.iconBadge
    }

    override fun getAuthIcon(): AppCompatImageView {
        return binding.iconLeft
    }

    override fun getSexIcon(): AppCompatImageView {
        return binding.iconRight
    }

    /**
     * Sets the third text line directly; the base layout does not manage it.
     */
    fun setCommentText(text: String) {
        binding.textThree.text = text
    }
}
