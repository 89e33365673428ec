/*
 * Shows one role of a plot: its nickname, description, an avatar with a sex-based placeholder and
 * a sex badge. It also shows either an add-person icon when the role has no user, or the user's
 * avatar when it has one. Taps on firstLayout report onRoleClick. Taps on secondLayout report
 * onAiVoiceClick only when AppSession finds the role's user and the config enables AI voice;
 * otherwise they report onRoleClick. playShakeAnimation relies on the firstImage visibility that
 * bind last set.
 */
package plot.holder

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.PostItemBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import plot.listener.PlotRoleListener

class PlotRoleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = PostItemBinding.bind(view)

    /**
     * Set by bind. Clicks do nothing while it is null.
     */
    private var roleVo: PlotRoleVo? = null

    private var listener: PlotRoleListener? = null

    fun setListener(listener: PlotRoleListener?) {
        this.listener = listener
    }

    init {
        // The add-person icon is set once here, and bind only toggles its visibility.
        binding.firstImage.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.baseline_person_add_alt_24
            )
        )
        binding.secondText.setTextColor(AppSession.theme.textColor(1))
        binding.firstText.setTextColor(AppSession.theme.textColor(2))
        // firstLayout reports a plain role click whether or not the role has a user.
        binding.firstLayout.setOnClickListener {
            roleVo?.let { vo ->
                listener?.onRoleClick(vo)
            }
        }

        // The role avatar gets 32dp corners and the user avatar gets 18dp corners.
        val config = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(AppUtils.dp2px(32f).toFloat())
            .build()
        binding.secondImage.shapeAppearanceModel = config

        val secondConfig = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(AppUtils.dp2px(18f).toFloat())
            .build()
        binding.fourthImage.shapeAppearanceModel = secondConfig

        binding.thirdText.apply {
            setTextColor(Color.WHITE)
            setShape(
                AppSession.theme.tintColor().withAlpha(0.8f),
                floatArrayOf(8f, 8f, 8f, 8f),
                false
            )
        }
        // A missing user or user id is looked up as -1.
        binding.secondLayout.setOnClickListener {
            roleVo?.let { vo ->
                if (AppSession.findUserById(vo.user?.id ?: -1L) != null
                ) {
                    // A null AppSession.config counts as AI voice being disabled.
                    if (AppSession.config?.enableAIVoice() == true) {
                        listener?.onAiVoiceClick(vo)
                    } else {
                        listener?.onRoleClick(vo)
                    }
                } else {
                    listener?.onRoleClick(vo)
                }
            }
        }
    }

    fun bind(role: PlotRoleVo, hideVoice: Boolean) {
        roleVo = role
        with(binding) {
            secondText.text = role.nickname
            firstText.text = role.descriptor

            // The role's sex is compared with SexType.Man's value to pick the placeholder. Any
            // other value gets the woman placeholder.
            IMImageLoader.displayImageUrl(
                secondImage,
                role.avatar,
                if (role.sex == SexType.Man.value)
                    R.drawable.default_avatar_male_basic_110
                else
                    R.drawable.default_avatar_woman_basic_110
            )
            // 性别图标
            thirdImage.setImageResource(
                if (role.sex == SexType.Man.value) R.drawable.ic_level_badge_boy else R.drawable.ic_level_badge_girl
            )

            // INVISIBLE rather than GONE keeps the space of both images reserved, whichever one is
            // showing.
            if (role.user == null) {
                firstImage.visibility = View.VISIBLE
                fourthImage.visibility = View.INVISIBLE
            } else {
                firstImage.visibility = View.INVISIBLE
                fourthImage.visibility = View.VISIBLE
            }

            role.user?.let { user ->
                IMImageLoader.displayImageUrl(
                    fourthImage,
                    user.avatar ?: "",
                    if (role.sex == SexType.Man.value)
                        R.drawable.default_avatar_male_basic_110
                    else
                        R.drawable.default_avatar_woman_basic_110
                )
            }

            // The voice label appears only when secondLayout is visible and AppSession knows the
            // role's user. Its text falls back to default_voice when the role has no voice.
            if (binding.secondLayout.visibility == View.VISIBLE) {
                if (AppSession.findUserById(role.user?.id ?: -1L) != null) {
                    thirdText.visibility = View.VISIBLE
                } else {
                    thirdText.visibility = View.GONE
                }
                thirdText.text = role.voice?.title ?: ContextCompat.getString(itemView.context, R.string.default_voice)
            }


            // hideVoice overrides the checks above and hides the label even for a known user.
            if (hideVoice) {
                thirdText.visibility = View.GONE
            }
        }
    }

    fun playShakeAnimation() {
        with(binding) {
            // Only a role with no user, showing the add icon, shakes, and only when its sex equals
            // the current user's sex.
            if (firstImage.visibility == View.VISIBLE && roleVo?.user == null) {
                val currentUser = AppSession.userData.user
                if (currentUser?.sex == roleVo?.sex) {
                    // Swings the add icon between -20 and 20 degrees over nine keyframes, settling
                    // at 0, all within 500 ms.
                    val animator = ObjectAnimator.ofFloat(
                        binding.firstImage,
                        "rotation",
                        -20f, 20f, -20f, 20f, -20f, 20f, -20f, 20f, 0f
                    ).apply {
                        duration = 500
                        repeatCount = 0
                        repeatMode = ObjectAnimator.REVERSE
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    animator.start()
                }
            }
        }
    }

    /**
     * Lets callers that hold only the holder produce the report firstLayout's tap gives. It reads
     * the private roleVo and listener, so it does nothing before bind or setListener.
     */
    companion object {
        /** A plain role click, as firstLayout reports it. */
        @JvmStatic
        fun onRoleClick(holder: PlotRoleViewHolder) = holder.roleVo?.let { holder.listener?.onRoleClick(it) }
    }
}
