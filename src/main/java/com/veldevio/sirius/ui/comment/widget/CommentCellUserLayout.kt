/*
 * A user row for a comment cell that inflates its own layout into itself and hands the avatar,
 * VIP, auth, nickname and sex views to BaseUserLayout through the overridden getters, so the base
 * class can fill them. The comment text is exposed separately through getCommentView. The row has
 * no subtitle view.
 */
package com.veldevio.sirius.ui.comment.widget

import databinding.CommentCellUserBinding

import com.google.android.material.shape.ShapeAppearanceModel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.activity.result.c_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView

import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.utils.AppUtils

import common.AppConfig

class CommentCellUserLayout(
    context: Context,
    attrs: AttributeSet
) : BaseUserLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true makes this layout the parent. Because binding is declared
     * above init, it is already set when init reads its views.
     */
    private val binding = CommentCellUserBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.comment_cell_user, this, true)
    )

    init {
        val shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
            // Every corner gets the same 20dp radius, converted to pixels. For example, a 40dp
            // square avatar would be drawn as a full circle.
            setAllCornerSizes(AppUtils.dp2px(20f).toFloat())
        }.build()

        binding.ivAvatar.setShapeAppearanceModel(shapeAppearanceModel)

        c_2.d(
            3,
            binding.tvComment
        )
    }

    override fun getAvatarView(): ShapeableImageView {
        return binding.ivAvatar
    }

    override fun getVipView(): AppCompatImageView {
        return binding.ivVip
    }

    override fun getAuthView(): AppCompatImageView {
        return binding.ivAuth
    }

    override fun getNicknameView(): EmojiTextView {
        return binding.tvNickname
    }

    override fun getSexView(): AppCompatImageView {
        return binding.ivSex
    }

    /**
     * This row has no subtitle view, so the nullable result is always null.
     */
    override fun getSubtitleView(): EmojiTextView? {
        return null
    }

    override fun getVipLevel(): Int {
        return AppConfig.getInstance().getInt(1)
    }

    fun getCommentView(): EmojiTextView {
        return binding.tvComment
    }
}
