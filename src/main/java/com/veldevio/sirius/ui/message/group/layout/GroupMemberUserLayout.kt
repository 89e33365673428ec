/*
 * Inflates profile_card into this view and maps its child views onto the abstract slots of
 * BaseUserLayout, so the base class can fill avatar, icons, nickname and level through them. The
 * mapping goes by position rather than name: vipIcon is arrowIcon, sexIcon is badgeIcon,
 * nicknameView is subText, and there is no id text. setNickname and setNoteName write straight to
 * subText and nameText, so they bypass whatever the base class shows in those views.
 */
package com.veldevio.sirius.ui.message.group.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.binding.ProfileCardBinding2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.user.layout.BaseUserLayout
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha

/**
 * A group member row's user: profile_card views on the BaseUserLayout slots, with nameText as the
 * member's label (owner, manager, me). The label is hidden while it has no text.
 */
class GroupMemberUserLayout(context: Context, attrs: AttributeSet) : BaseUserLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the card's root as a child of this layout. The binding
     * is declared above init, so it already exists when init styles its views.
     */
    private val binding = ProfileCardBinding2.bind(LayoutInflater.from(context).inflate(R.layout.profile_card, this, true))

    init {
        // Both flags are off so the card's children can draw past its bounds and padding.
        binding.root.clipChildren = false
        binding.root.clipToPadding = false
        // All four corners of the avatar get a 20dp radius.
        binding.avatarView.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(AppUtils.dp2px(20f).toFloat())
        }.build())
        binding.nameText.let {
            it.setTextColor(AppSession.theme.tintColor())
            // The label's background is the theme tint at 10% alpha, under text in the full tint,
            // with a 6 radius on each corner.
            it.setShape(withAlpha(AppSession.theme.tintColor(), 0.1f), floatArrayOf(6f, 6f, 6f, 6f), false)
        }
        // Starts with no label, so the label is hidden until a note is set.
        setNoteName(null)
    }

    override val avatarView: ShapeableImageView
        get() = binding.avatarView
    override val authIcon: AppCompatImageView
        get() = binding.iconView
    override val vipIcon: AppCompatImageView
        get() = binding.arrowIcon
    override val sexIcon: AppCompatImageView
        get() = binding.badgeIcon
    override val nicknameView: EmojiTextView
        get() = binding.subText
    override val levelView: EmojiTextView?
        get() = binding.levelText
    /**
     * Returning null leaves the base class without an id view in this layout.
     */
    override val idText: EmojiTextView?
        get() = null
    override val defaultNickColor: Int
        get() = AppSession.theme.color(1)
    override val avatarFrameView: LottieAnimationView?
        get() = binding.animationView

    /** Shows this name in place of the user's nickname. */
    fun setNickname(name: String?) {
        binding.subText.text = name
    }

    /** The label beside the name; null or empty hides it. */
    fun setNoteName(note: String?) {
        binding.nameText.text = note
        // TextUtils.isEmpty is true for both null and "". GONE, unlike INVISIBLE, also frees the
        // label's space in the row.
        binding.nameText.visibility = if (TextUtils.isEmpty(note)) View.GONE else View.VISIBLE
    }
}
