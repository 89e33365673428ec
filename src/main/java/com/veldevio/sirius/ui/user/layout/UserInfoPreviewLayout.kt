/*
 * Shows a user card on BaseUserLayout, inflated from chat_item. It maps the base class's views
 * onto its binding and adds a deleted tag, a signature line and a VIP expiry line that is hidden
 * at first. Taps on the level text, VIP badge, avatar, the whole card and the status line are
 * passed as action names to the ActionListener set through setImageLoader. A tap on the ID text
 * copies the ID to the clipboard instead. bindFullUser runs bindUser on the basis form of a
 * UserVo, then reveals the status line with the expiry date or an unactivated text.
 */
package com.veldevio.sirius.ui.user.layout

import com.google.android.material.shape.ShapeAppearanceModel
import app.listener.ActionListener
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.UserVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import app.ui.binding.ChatItemBinding
import theme.ThemeColorProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UserInfoPreviewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : BaseUserLayout(context, attrs) {
    private val binding = ChatItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.chat_item, this, true))

    init {
        binding.root.clipChildren = false
        binding.root.clipToPadding = false

        val avatarConfig = ShapeAppearanceModel.Builder()
        // Rounds all four corners of the avatar by 45 dp.
        avatarConfig.setAllCornerSizes(AppUtils.dp2px(45f).toFloat())

        binding.cover.setShapeAppearanceModel(avatarConfig.build())

        binding.subtitle.apply {
            // The ID text and signature use theme colours 6 and 7, and the cast fails if
            // shallowTheme is not a ThemeColorProvider.
            setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(6))
        }

        binding.count.apply {
            setTextColor((AppSession.shallowTheme as ThemeColorProvider).color(7))
        }

        binding.title.apply {
            // The deleted tag gets a black background at 40 percent alpha, corners of 4, and white
            // text.
            setShape(
                Color.BLACK.withAlpha(0.4f),
                floatArrayOf(4f, 4f, 4f, 4f),
                false
            )
            setTextColor(Color.WHITE)
        }

        // The load and copy helpers take the layout as a parameter, so each listener passes this
        // view in.
        binding.content.setOnClickListener { loadLevelIcon(this) }
        binding.badge.setOnClickListener { loadVipBadge(this) }
        binding.cover.setOnClickListener { loadAvatar(this) }
        binding.root.setOnClickListener { loadInfoCard(this) }
        binding.subtitle.setOnClickListener { copyUserId(this) }

        binding.status.apply {
            setOnClickListener {
                loadVipIcon(this@UserInfoPreviewLayout)
            }
            // Zero height together with INVISIBLE means the status line takes no space until
            // bindFullUser sets WRAP_CONTENT and shows it.
            layoutParams.height = 0
            visibility = INVISIBLE
        }
    }

    override val authIcon: AppCompatImageView
        get() = binding.avatar

    override fun bindUser(user: BasisUserVo) {
        super.bindUser(user)
        // A null deleted value counts as 0. For example, deleted 1 shows the tag, while 0 or null
        // hides it.
        binding.title.visibility = if ((user.deleted ?: 0) > 0) VISIBLE else GONE
        // A null signature shows as "-".
        binding.count.text = user.signature ?: "-"
    }

    override val idText: EmojiTextView
        get() = binding.subtitle

    override val defaultNickColor: Int
        get() = Color.WHITE

    override fun bindVipIcon(user: BasisUserVo) {
        // For the signed-in user the diamond is always shown: grey when vipLevel is 0, untinted
        // otherwise. Calling mutate first keeps these tint changes off other users of the same
        // drawable. Any other user goes through the base class.
        if (user.id == IMCoreManager.uId) {
            val vipIcon = this.vipIcon
            vipIcon.visibility = VISIBLE
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_diamond)?.mutate()
            if (drawable != null) {
                drawable.setTintList(null)
            }
            if (user.vipLevel == 0 && drawable != null) {
                drawable.setTint(Color.GRAY)
            }
            vipIcon.setImageDrawable(drawable)
            return
        }

        super.bindVipIcon(user)
    }

    override val sexIcon: AppCompatImageView
        get() = binding.icon

    override val avatarFrameView: LottieAnimationView
        get() = binding.animation

    override val avatarView: ShapeableImageView
        get() = binding.cover

    override val levelView: EmojiTextView
        get() = binding.content

    override val nicknameView: EmojiTextView
        get() = binding.time

    override val vipIcon: AppCompatImageView
        get() = binding.badge

    fun bindFullUser(vo: UserVo) {
        bindUser(vo.toBasisUser())

        // A positive vipLevel shows vipExpired (milliseconds) as yyyy-MM-dd in the app locale.
        // Otherwise the unactivated string is shown, giving for example "VIP: " followed by that
        // string.
        val desc = if (vo.vipLevel > 0) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = vo.vipExpired
            SimpleDateFormat("yyyy-MM-dd", LanguageUtils.appLocale).format(cal.time)
        } else {
            context.getString(R.string.text_unactivated)
        }

        binding.status.text = String.format(Locale.getDefault(), "VIP: %s", desc)
        // This undoes the zero height set in init, so the line only takes space after a full user
        // is bound.
        binding.status.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.status.visibility = VISIBLE
    }

    fun setImageLoader(loader: ActionListener) {
        this.imageLoader = loader
    }

    /**
     * Stays null until setImageLoader is called, and every load helper does nothing while it is
     * null.
     */
    private var imageLoader: ActionListener? = null

    fun loadAvatar(layout: UserInfoPreviewLayout) {
        // The action name and the tapped view are what tell one tap from another.
        layout.imageLoader?.onAction("", "avatar", layout.binding.cover)
    }

    fun loadLevelIcon(layout: UserInfoPreviewLayout) {
        layout.imageLoader?.onAction("", "level", layout.binding.content)
    }

    fun loadInfoCard(layout: UserInfoPreviewLayout) {
        layout.imageLoader?.onAction("", "info", layout.binding.root)
    }

    fun loadVipIcon(layout: UserInfoPreviewLayout) {
        // loadVipIcon and loadVipBadge send the same "vip" action with the badge view, so taps on
        // the status line and on the badge look the same to the listener.
        layout.imageLoader?.onAction("", "vip", layout.binding.badge)
    }

    private fun loadVipBadge(layout: UserInfoPreviewLayout) {
        layout.imageLoader?.onAction("", "vip", layout.binding.badge)
    }

    fun copyUserId(layout: UserInfoPreviewLayout) {
        val clipman: ClipboardManager = IMCoreManager.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Every "ID:" in the text is removed and any other characters are kept, so "ID:12345"
        // becomes "12345" and "ID: 12345" becomes " 12345".
        val clip = ClipData.newPlainText("text", layout.binding.subtitle.text.toString().replace("ID:", ""))
        clipman.setPrimaryClip(clip)
        (layout.context as? BaseActivity)?.showToastByResId(R.string.text_copied)
    }
}
