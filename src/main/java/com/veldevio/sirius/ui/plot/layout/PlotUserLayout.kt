/*
 * Gives BaseUserLayout the views of the user_card_2 layout through its overridden properties and
 * rounds the avatar when the view is constructed. Each getter reads straight from the binding, so
 * the mapping stays the same for the view's whole life. idText and avatarFrameView return null, so
 * this card offers no id text and no avatar frame, and the default nickname colour is white.
 */
package com.veldevio.sirius.ui.plot.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.UserCardBinding2
import com.google.android.material.shape.ShapeAppearanceModel

class PlotUserLayout(context: Context, attrs: AttributeSet) : BaseUserLayout(context, attrs) {


    /**
     * Declared before init because Kotlin runs property initializers and init blocks in source
     * order, and init reads binding.
     */
    private val binding = UserCardBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.user_card_2, this, true)
    )

    init {
        binding.avatarView.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            // The corner radius is 18 dp converted to pixels, so it scales with screen density.
            setAllCornerSizes(AppUtils.dp2px(18f).toFloat())
        }.build())
    }


    override val authIcon: AppCompatImageView
        get() = binding.iconView

    override val idText: EmojiTextView?
        get() = null

    override val defaultNickColor: Int
        get() = Color.WHITE

    override val sexIcon: AppCompatImageView
        get() = binding.leftIconView

    override val avatarFrameView: LottieAnimationView?
        get() = null

    override val avatarView: ShapeableImageView
        get() = binding.avatarView

    /**
     * levelView returns nameText and nicknameView returns contentText, so the view ids do not
     * match the roles they fill.
     */
    override val levelView: EmojiTextView?
        get() = binding.nameText

    override val nicknameView: EmojiTextView
        get() = binding.contentText

    override val vipIcon: AppCompatImageView
        get() = binding.rightIconView
}
