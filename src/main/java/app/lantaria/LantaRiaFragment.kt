/*
 * Shows the card for one LantaRiaVo passed in the fragment arguments under "lantaRia" and wires
 * its five tappable views. initView styles the four action buttons from the session theme and
 * binds the owner, badge and bio. Inside a bottom sheet it also shows the share row and the
 * avatar. Each click goes to a companion function that takes the fragment as its argument and
 * rereads the item through getLantaRia, then opens a sheet or the owner's profile, or calls
 * showLoading and starts an Rx request whose subscriber is handed to the fragment. onCreateView
 * must run before initView or updateCounts, since both touch the lateinit binding.
 */
package app.lantaria

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.AppSession
import app.auction.AuctionUtils
import app.chat.message.BaseLocationFragment
import app.ui.action.ResultRouter
import app.ui.binding.MomentItemBinding5
import app.util.DelegatingCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.CreateLantaRiaSessionReq
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.veldevio.sirius.ui.utils.TextStyles
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import kotlin.math.max

class LantaRiaFragment : BaseLocationFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException, so initView, updateCounts and applyBottomInset all
     * depend on the view already existing.
     */
    private lateinit var binding: MomentItemBinding5

    /**
     * Reads the item afresh from the arguments on every call and returns null when there are no
     * arguments or no "lantaRia" entry; every caller either stops or skips the item-dependent
     * views on null.
     */
    private fun getLantaRia(): LantaRiaVo? {
        // From API 33 the class-typed overload is used; older releases fall back to the untyped
        // call, which is deprecated on newer ones.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("lantaRia", LantaRiaVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("lantaRia")
        }
    }

    /**
     * The four action buttons share one pattern: icon tinted with the theme tint, size-13 text in
     * that tint, and a background of the tint at 20% alpha with all four radii at 16.
     * Item-dependent views are bound only when the arguments hold an item.
     */
    override fun initView() {
        binding.moreButton.setIconAndText(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_comment3
            )?.apply {
                setTint(AppSession.theme.tintColor())
            },
            getString(R.string.comment)
        )
        binding.moreButton.setTextStyle(13f, AppSession.theme.tintColor())
        binding.moreButton.setShape(
            AppSession.theme.tintColor().withAlpha(0.2f),
            floatArrayOf(16f, 16f, 16f, 16f),
            false
        )
        binding.likeButton.setIconAndText(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_heart3
            )?.apply {
                setTint(AppSession.theme.tintColor())
            },
            getString(R.string.auction)
        )
        binding.likeButton.setTextStyle(13f, AppSession.theme.tintColor())
        binding.likeButton.setShape(
            AppSession.theme.tintColor().withAlpha(0.2f),
            floatArrayOf(16f, 16f, 16f, 16f),
            false
        )
        binding.shareButton.setIconAndText(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_reward2
            )?.apply {
                setTint(AppSession.theme.tintColor())
            },
            getString(R.string.reward)
        )
        binding.shareButton.setTextStyle(13f, AppSession.theme.tintColor())
        binding.shareButton.setShape(
            AppSession.theme.tintColor().withAlpha(0.2f),
            floatArrayOf(16f, 16f, 16f, 16f),
            false
        )
        binding.repostButton.setIconAndText(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_refresh
            )?.apply {
                setTint(AppSession.theme.tintColor())
            },
            getString(R.string.repost)
        )
        binding.repostButton.setTextStyle(13f, AppSession.theme.tintColor())
        binding.repostButton.setShape(
            AppSession.theme.tintColor().withAlpha(0.2f),
            floatArrayOf(16f, 16f, 16f, 16f),
            false
        )
        binding.ownerUser.setOnClickListener {
            // Inside these listeners this is the fragment, not the clicked view, because the
            // lambdas have no receiver; each companion function takes the fragment explicitly.
            openOwnerProfile(this)
        }
        binding.moreButton.setOnClickListener {
            showCommentDialog(this)
        }
        binding.likeButton.setOnClickListener {
            startAuctionEvaluation(this)
        }
        binding.shareButton.setOnClickListener {
            showTipGiftDialog(this)
        }
        binding.repostButton.setOnClickListener {
            startChatSession(this)
        }
        // The listener returns the insets unchanged, so it only adjusts the row's margin and
        // consumes nothing.
        ViewCompat.setOnApplyWindowInsetsListener(binding.actionRow) { view, insets ->
            applyBottomInset(this, view, insets)
            insets
        }

        val lantaRia = getLantaRia()
        if (lantaRia != null) {
            binding.footer.setShape(
                AuctionUtils.withAlphaColor(0.85f, 1),
                floatArrayOf(12f, 12f, 12f, 12f),
                false
            )
            // With no owner the footer is hidden, and openOwnerProfile would return early anyway.
            if (lantaRia.owner != null) {
                binding.footer.visibility = View.VISIBLE
                binding.ownerUser.bindUser(lantaRia.owner!!)
            } else {
                binding.footer.visibility = View.GONE
            }
            binding.tagRow.setShape(
                AuctionUtils.withAlphaColor(0.85f, 1),
                floatArrayOf(12f, 12f, 12f, 12f),
                false
            )
            // The nickname is a fixed string resource, not a name taken from the item.
            TextStyles.applyStyle(1, binding.nickname)
            binding.nickname.setText(getString(R.string.smart_entity))
            // When sex matches neither value, the badge keeps whatever image the layout already
            // gives it.
            if (lantaRia.sex == SexType.Man.value) {
                binding.badge.setImageResource(R.drawable.ic_badge_man)
            } else if (lantaRia.sex == SexType.Women.value) {
                binding.badge.setImageResource(R.drawable.ic_badge_women)
            }
            binding.infoPanel.setInfo(
                AppSession.theme.color(1).withAlpha(0.85f),
                getString(R.string.bio),
                lantaRia.description
            )
            // The auction button shows only when ownerId equals the current user's id, the
            // "showAuction" flag is not false, and the config exists and enables auction. Missing
            // arguments or a missing flag count as true; a null config or a null ownerId hides the
            // button.
            if (lantaRia.ownerId != null && lantaRia.ownerId == IMCoreManager.uId) {
                val showAuction = arguments?.getBoolean("showAuction", true) ?: true
                if (showAuction && AppSession.config?.enableAuction() == true) {
                    binding.likeButton.visibility = View.VISIBLE
                } else {
                    binding.likeButton.visibility = View.GONE
                }
            } else {
                binding.likeButton.visibility = View.GONE
            }
        }
        // The share row and avatar are set up only when the direct parent is a bottom sheet dialog
        // and an item is present; otherwise they stay as the layout defines them.
        if (parentFragment is BottomSheetDialogFragment) {
            val lantaRia = getLantaRia()
            if (lantaRia != null) {
                binding.shareRow.visibility = View.VISIBLE
                // Five stops at alphas 1.0, 0.1, 0, 0.1 and 1.0 fade to transparent at the middle
                // and back symmetrically; only the two top corners get radius 12.
                binding.divider.setGradientShape(
                    intArrayOf(
                        AuctionUtils.withAlphaColor(1.0f, 1),
                        AuctionUtils.withAlphaColor(0.1f, 1),
                        AuctionUtils.withAlphaColor(0.0f, 1),
                        AuctionUtils.withAlphaColor(0.1f, 1),
                        AuctionUtils.withAlphaColor(1.0f, 1)
                    ),
                    floatArrayOf(12f, 12f, 0f, 0f),
                    false
                )
                // ShapeAppearanceModel corner sizes are in pixels, so 12dp is converted first;
                // only the top corners are rounded.
                val radius = AppUtils.dp2px(12f).toFloat()
                binding.avatar.setShapeAppearanceModel(
                    ShapeAppearanceModel.Builder().setTopLeftCornerSize(radius)
                        .setTopRightCornerSize(radius)
                        .build()
                )
                IMImageLoader.displayImageUrl(
                    binding.avatar,
                    lantaRia.avatar
                )
            }
        }
        // Runs even without an item: letter spacing 0.025 em and line height 1.15 times plus 4 px
        // for the bio text.
        binding.infoPanel.contentView().apply {
            letterSpacing = 0.025f
            setLineSpacing(4f, 1.15f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MomentItemBinding5.inflate(inflater, container)
        return binding.root
    }

    /**
     * Relabels the comment and tip buttons from the stored counts; a null or zero count restores
     * the plain label. For example, commentCount 5 shows commentCountString(), while 0 or null
     * shows R.string.comment. The tip button falls back to R.string.reward_tip. Nothing changes
     * when there is no item.
     */
    fun updateCounts() {
        val lantaRia = getLantaRia() ?: return
        if ((lantaRia.commentCount ?: 0L) > 0L) {
            binding.moreButton.setText(lantaRia.commentCountString())
        } else {
            binding.moreButton.setText(getString(R.string.comment))
        }
        if ((lantaRia.tipCount ?: 0L) > 0L) {
            binding.shareButton.setText(
                lantaRia.tipCountString()
            )
        } else {
            binding.shareButton.setText(getString(R.string.reward_tip))
        }
    }

    companion object {
        /** The tip button (the handlers' name): the tip-gift sheet. */
        fun onTipButtonClick(fragment: LantaRiaFragment) = showTipGiftDialog(fragment)

        /** The chat button (the handlers' name): creates the AI character's session and opens it. */
        fun loadEntity(fragment: LantaRiaFragment) = startChatSession(fragment)

        @JvmStatic
        fun openOwnerProfile(fragment: LantaRiaFragment) {
            // Does nothing without an item or an owner; otherwise it dismisses an enclosing bottom
            // sheet, if any, and starts the preview from the host activity. requireActivity throws
            // if the fragment is detached.
            val lantaRia = fragment.getLantaRia() ?: return
            val owner = lantaRia.owner ?: return
            val dialog = fragment.parentFragment as? BottomSheetDialogFragment
            dialog?.dismiss()
            UserInfoPreviewActivity.Starter.start(fragment.requireActivity(), owner, false)
        }

        /**
         * Does nothing without an item. The response passes through ResultRouter(1), whose result
         * is cast to a Flowable of Session. The cast is unchecked, so only the Flowable type is
         * verified at runtime; a failed cast inside flatMap reaches the subscriber as an error.
         */
        private fun startChatSession(fragment: LantaRiaFragment) {
            val lantaRia = fragment.getLantaRia() ?: return
            fragment.showLoading()
            val req = CreateLantaRiaSessionReq(lantaRia.id)
            val subscriber = OpenSessionSubscriber(fragment)
            AppSession.lantaRiaApi.createLantaRiaSession(req)
                .flatMap { @Suppress("UNCHECKED_CAST") (ResultRouter(1).invoke(it) as io.reactivex.Flowable<com.zenravan.im.android.core.db.entity.Session>) }
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            // The subscriber is handed to the fragment only after the subscription has started.
            fragment.addSubscriber(subscriber)
        }

        /**
         * Opens the comment sheet at 95% of screen height, for example 2000 px to 1900. The
         * container gets its own keys, then the item and "adjustNothing" merged in by putAll;
         * "clazz" names the content class and "tag" repeats the show tag.
         */
        fun showCommentDialog(fragment: LantaRiaFragment) {
            val args = Bundle().apply {
                putParcelable("lantaRia", fragment.getLantaRia())
                putBoolean("adjustNothing", true)
            }
            val activity = fragment.requireActivity()
            val height = (AppUtils.instance().screenHeight * 0.95).toInt()
            // No sheet is shown once the activity is destroyed.
            if (activity.isDestroyed) return
            SheetContainerFragment().apply {
                arguments = Bundle().also {
                    it.putBoolean("radiusTop", false)
                    it.putInt("height", height)
                    it.putString("tag", "LantaRiaCommentFragment")
                    it.putString("clazz", LantaRiaCommentFragment::class.java.name)
                    it.putAll(args)
                }
            }.show(
                activity.supportFragmentManager,
                "LantaRiaCommentFragment"
            )
        }

        /**
         * Opens the gift sheet through the Launcher at half the screen height, for example 2000 px
         * to 1000, passing the item under "lantaRia".
         */
        private fun showTipGiftDialog(fragment: LantaRiaFragment) {
            val activity = fragment.requireActivity()
            val lantaRia = fragment.getLantaRia()
            val args = Bundle().also {
                it.putParcelable("lantaRia", lantaRia)
            }
            val height = (AppUtils.instance().screenHeight * 0.5).toInt()
            SheetContainerFragment.Launcher.show(
                activity,
                LantaRiaGiftFragment::class.java,
                "LantaRiaTipGiftFragment",
                height,
                args
            )
        }

        /**
         * Same loading and subscriber pattern as startChatSession, calling evaluation with the
         * item id and the kind "smart_entity"; does nothing without an item.
         */
        private fun startAuctionEvaluation(fragment: LantaRiaFragment) {
            val lantaRia = fragment.getLantaRia() ?: return
            fragment.showLoading()
            val subscriber = AuctionEvaluationSubscriber(fragment)
            AppSession.auctionApi
                .evaluation(lantaRia.id, "smart_entity")
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            fragment.addSubscriber(subscriber)
        }

        // Keeps the action row above the system bars.
        private fun applyBottomInset(
            fragment: LantaRiaFragment,
            v: View,
            insets: WindowInsetsCompat
        ) {
            // max keeps the inset at 0 or more. The margin is that inset plus 8dp in pixels, for
            // example 63 px of bar plus 24 px at triple density gives 87.
            val bottomInset = max(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            (fragment.binding.actionRow.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = bottomInset + AppUtils.dp2px(8f)
            }
        }
    }
}
