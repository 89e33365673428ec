/*
 * Draws one podium entry of the gift ranking. bindRank resizes and decorates the card according to
 * the entry's rank, then fills in the avatar, nickname, avatar-frame animation and score. The
 * bound entry is kept in rankUser, which the click listener registered in init reads through
 * onUserClick at tap time. So a tap opens that user's preview only after a non-null bind. When the
 * new user has no frame, the frame animation is cleared, so an earlier one does not linger on a
 * reused card.
 */
package com.veldevio.sirius.ui.gift.rank.layout

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import animation.AnimationLoadListener
import app.AppSession
import app.ui.binding.AnimatedCardBinding
import com.airbnb.lottie.LottieDrawable
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GalvoVioUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.extension.setShapeWithStroke
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import app.push.ImageLoader
import com.airbnb.lottie.RenderMode

class GalvoVioUserLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = AnimatedCardBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.animation_card_view,
            this,
            true
        )
    )
    /**
     * The lambda reads rankUser only when clicked, so it can be registered before that field's
     * initializer runs.
     */
    init {
        binding.container.setOnClickListener {
            onUserClick(this)
        }
    }

    private var rankUser: GalvoVioUserVo? = null

    /**
     * Null hides the card with INVISIBLE, which keeps its space in the podium row. It also clears
     * rankUser, so later taps do nothing.
     */
    fun bindRank(vo: GalvoVioUserVo?) {
        this.rankUser = vo
        if (vo == null) {
            this.visibility = INVISIBLE
            return
        }
        this.visibility = VISIBLE

        // Only ranks 1 to 3 get sizing. Any other rank leaves size, stroke, badge and subtitle as
        // the layout XML or an earlier bind left them.
        val rank = vo.rank
        if (rank == 1) {
            val container = binding.container
            val avatarImage = binding.avatarImage
            val subtitleText = binding.subtitleText
            // Params are changed in place and then assigned back, because assigning layoutParams
            // is what requests a new layout.
            container.layoutParams.apply {
                // Sizes step down by rank: the container is 100/90/80 dp, the avatar is 6 dp
                // smaller at 94/84/74, and the subtitle height is 60/40/30.
                width = AppUtils.dp2px(100f)
                height = AppUtils.dp2px(100f)
            }.also {
                container.layoutParams = it
            }
            // The corner radii of 50 here, and 45 and 40 for ranks 2 and 3, are half of each
            // container's width.
            container.setShapeWithStroke(
                Color.TRANSPARENT,
                "#EDED0D".toColorInt(),
                3,
                floatArrayOf(50f, 50f, 50f, 50f)
            )
            avatarImage.layoutParams.apply {
                width = AppUtils.dp2px(94f)
                height = AppUtils.dp2px(94f)
            }.also {
                avatarImage.layoutParams = it
            }
            // The 47 dp radius is half of the 94 dp avatar; ranks 2 and 3 use 42 and 37 for 84 and
            // 74.
            ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(47f), avatarImage)
            binding.badgeIcon.setImageResource(R.drawable.ic_rank_1)
            subtitleText.layoutParams.apply {
                height = AppUtils.dp2px(60f)
            }.also {
                subtitleText.layoutParams = it
            }
            subtitleText.text = "1"
            subtitleText.setShape(
                Color.BLACK.withAlpha(0.2f),
                floatArrayOf(12f, 12f, 0f, 0f),
                false
            )

        } else if (rank == 2) {
            val container = binding.container
            val avatarImage = binding.avatarImage
            val subtitleText = binding.subtitleText

            container.layoutParams.apply {
                width = AppUtils.dp2px(90f)
                height = AppUtils.dp2px(90f)
            }.also {
                container.layoutParams = it
            }
            avatarImage.layoutParams.apply {
                width = AppUtils.dp2px(84f)
                height = AppUtils.dp2px(84f)
            }.also {
                avatarImage.layoutParams = it
            }
            // Follows the same half-width rule as the other ranks but builds the model directly:
            // 42 dp on an 84 dp avatar.
            avatarImage.setShapeAppearanceModel(ShapeAppearanceModel.Builder().apply {
                setAllCornerSizes(AppUtils.dp2px(42f).toFloat())
            }.build())
            container.setShapeWithStroke(
                Color.TRANSPARENT,
                "#D2E2FE".toColorInt(),
                3,
                floatArrayOf(45f, 45f, 45f, 45f)
            )
            binding.badgeIcon.setImageResource(R.drawable.ic_rank_2)
            subtitleText.layoutParams.apply {
                height = AppUtils.dp2px(40f)
            }.also {
                subtitleText.layoutParams = it
            }
            subtitleText.text = "2"
            subtitleText.setShape(
                Color.BLACK.withAlpha(0.2f),
                floatArrayOf(12f, 0f, 0f, 0f),
                false
            )

        } else if (rank == 3) {
            val container = binding.container
            val avatarImage = binding.avatarImage
            val subtitleText = binding.subtitleText

            container.layoutParams.apply {
                width = AppUtils.dp2px(80f)
                height = AppUtils.dp2px(80f)
            }.also {
                container.layoutParams = it
            }
            container.setShapeWithStroke(
                Color.TRANSPARENT,
                "#F7C58A".toColorInt(),
                3,
                floatArrayOf(40f, 40f, 40f, 40f)
            )
            avatarImage.layoutParams.apply {
                width = AppUtils.dp2px(74f)
                height = AppUtils.dp2px(74f)
            }.also {
                avatarImage.layoutParams = it
            }
            ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(37f), avatarImage)
            binding.badgeIcon.setImageResource(R.drawable.ic_rank_3)
            subtitleText.layoutParams.apply {
                height = AppUtils.dp2px(30f)
            }.also {
                subtitleText.layoutParams = it
            }
            subtitleText.text = "3"
            subtitleText.setShape(
                Color.BLACK.withAlpha(0.2f),
                floatArrayOf(0f, 12f, 0f, 0f),
                false
            )
        }

        val user = vo.user
        val sex = user.sex
        // A null sex, or any value other than SexType.Women, gets the man placeholder.
        val id = if (sex != null && sex.toInt() == SexType.Women.value) {
            R.drawable.ic_avatar_placeholder_woman
        } else {
            R.drawable.ic_avatar_placeholder_man
        }

        // A missing avatar URL is passed as an empty string along with the placeholder id.
        IMImageLoader.displayImageUrl(binding.avatarImage, user.avatar ?: "", id)
        val titleText = binding.titleText
        titleText.text = user.nickname
        val nickColor = user.nickColor

        // Applied to the animation view even when the user has no frame; when the user gives no
        // scale, it is 1.5.
        val value = user.avatarFrameScale ?: 1.5f

        // Text colour priority: the user's own nickColor first, then the theme's danger colour for
        // any vipLevel above 0, else white passed through withAlpha(0.8f). nickColor goes through
        // toColorInt, which throws IllegalArgumentException for a string Color.parseColor cannot
        // read.
        if (nickColor != null) {
            titleText.setTextColor(nickColor.toColorInt())
        } else if (user.vipLevel > 0) {
            titleText.setTextColor(AppSession.theme.dangerColor)
        } else {
            titleText.setTextColor(Color.WHITE.withAlpha(0.8f))
        }
        binding.animationView.scaleX = value
        binding.animationView.scaleY = value

        val animationUrl = user.avatarFrame
        // Stopping the animation and clearing the drawable drops any frame that a previous bind of
        // this card started.
        if (animationUrl == null) {
            this.binding.animationView.cancelAnimation()
            this.binding.animationView.clearAnimation()
            this.binding.animationView.setImageDrawable(null)
        } else {
            // Avatar frame animation repeats endlessly
            binding.animationView.setRepeatMode(LottieDrawable.RESTART)
            binding.animationView.setRepeatCount(LottieDrawable.INFINITE)
            binding.animationView.setRenderMode(RenderMode.HARDWARE)
            // The catch covers errors thrown while the load is being started. Failures that happen
            // while the URL loads go to the AnimationLoadListener set just before.
            try {
                binding.animationView.setFailureListener(AnimationLoadListener())
                binding.animationView.setAnimationFromUrl(animationUrl)
                binding.animationView.playAnimation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The score and subtitle colours are set on every bind, whatever the rank.
        binding.valueText.text = vo.scoreText()
        binding.valueText.setTextColor(Color.WHITE.withAlpha(0.8f))

        binding.subtitleText.setTextColor(Color.WHITE.withAlpha(0.6f))
    }

    companion object {
        @JvmStatic
        fun onUserClick(layout: GalvoVioUserLayout) {
            val user = layout.rankUser
            if (user != null) {
                val userVo = user.user
                val context: Context = layout.context
                UserInfoPreviewActivity.Starter.start(
                    context,
                    userVo,
                    false
                )
            }
        }
    }
}
