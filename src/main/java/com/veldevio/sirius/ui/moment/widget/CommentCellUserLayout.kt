/*
 * Lays out the user row of a comment cell by inflating layout_comment_cell_user into itself and
 * handing its child views to BaseUserLayout through the overridden accessors. The binding is built
 * in a field initializer, which runs before the init block at the bottom, so init can already
 * style the avatar and the tag. The c() accessor returns null, so this layout supplies no view for
 * that slot. Callers can then show or hide the tag and switch the avatar to its fixed size.
 */
package com.veldevio.sirius.ui.moment.widget

import E6.a_2
import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import d4.d_2
import o3.b4_2

/**
 * 评论cell的用户信息布局
 */
class CommentCellUserLayout(context: Context, attrs: AttributeSet) :
    BaseUserLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout as a child of this view, and the binding wraps the
     * returned view.
     */
    private val binding = b4_2.a(LayoutInflater.from(context).inflate(R.layout.layout_comment_cell_user, this, true))
    override fun d(): Int {
        return d_2.t().e(1)
    }

    override fun a(): AppCompatImageView {
        return binding.a
    }

    override fun i(): AppCompatImageView {
        return binding.d
    }

    override fun g(): ShapeableImageView {
        return binding.b
    }

    override fun f(): AppCompatImageView {
        return binding.c
    }

    override fun c(): EmojiTextView? {
        return null
    }

    override fun h(): EmojiTextView {
        return binding.f
    }

    /**
     * 设置标签是否可见
     */
    fun setTagVisible(tagVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden tag also gives up its space in the row.
        if (tagVisible) {
            binding.e.visibility = View.VISIBLE
        } else {
            binding.e.visibility = View.GONE
        }
    }

    /**
     * 设置头像大小（固定为28dp）
     */
    fun setAvatarSize(avatarSize: Float) {
        // The corner size is half the side, 28 / 2 = 14dp, so the 28dp square avatar is clipped to
        // a circle. This replaces the 20dp corners set in init.
        val shapeAppearance = ShapeAppearanceModel.Builder().setAllCornerSizes(AppUtils.dp2px(28f / 2).toFloat()).build()
        binding.b.setShapeAppearanceModel(shapeAppearance)

        // Assigning layoutParams back through the setter makes the view request a new layout, so
        // the 28dp size takes effect.
        binding.b.layoutParams = binding.b.layoutParams.also {
            it.width = AppUtils.dp2px(28f)
            it.height = AppUtils.dp2px(28f)
        }
    }

    init {
        // This is the avatar's starting corner size, kept until setAvatarSize is called.
        binding.b.setShapeAppearanceModel(ShapeAppearanceModel.Builder().setAllCornerSizes(AppUtils.dp2px(20f).toFloat()).build())
        binding.e.apply {
            setTextColor(d_2.t().tintColor())
            setShape(
                a_2.i(
                    0.1f,
                    d_2.t().tintColor()
                ),
                floatArrayOf(6f, 6f, 6f, 6f), false)
        }
    }
}
