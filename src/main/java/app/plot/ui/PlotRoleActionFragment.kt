/*
 * Bottom-sheet content for a plot role: it shows the role's nickname, description and avatar, plus
 * three action panels whose visibility comes from boolean arguments. Every companion handler
 * re-reads the "role" argument and does nothing without it. The me-play, recruit and AI-voice
 * handlers post PlotRoleAct with the role and an action string, then dismiss the parent sheet.
 * When the config enables AI voice, the AI action opens AIVoiceSelectFragment instead, and
 * observeScrollToTop registers an observer for the PlotRoleSetAIVoice event that picker posts when
 * its view is destroyed. onAiVoiceSelected stores the picked voice on the role before posting
 * "ai_act".
 */
package app.plot.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.kotlin.Pair
import app.settings.handlers.ActionClickListener
import app.settings.handlers.MessageActionClickListener
import app.lantaria.LiveEventObserver
import app.ui.action.ClickRouter
import app.ui.action.SecondaryClickRouter
import app.ui.binding.MomentItemBinding2
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus

/**
 * 底部弹出式的角色动作
 */
class PlotRoleActionFragment : BaseLocationFragment() {

    companion object {
        @JvmStatic()
        fun onAiActClick(fragment: PlotRoleActionFragment) {
            val role = fragment.getRoleArgument() ?: return
            val config = AppSession.config
            // With no config, or AI voice disabled, the act is posted at once with whatever voice
            // the role already carries.
            if (config != null && config.enableAIVoice()){ // 显示音色选择
                val bundle = Bundle()
                // The picker reads this "role" entry to choose which voices to query by sex.
                bundle.putParcelable("role", role)

                val activity = fragment.requireActivity()
                // Opens the picker in a sheet 400dp high; this sheet stays open until a voice
                // arrives.
                SheetContainerFragment.Launcher.show(activity, AIVoiceSelectFragment::class.java, "requestSetAIRoleVoice", AppUtils.dp2px(400F), bundle)
            } else {
                XEventBus.post(EventType.PlotRoleAct.value, Pair(role, "ai_act"))

                // The dismiss happens only when the parent is a BottomSheetDialogFragment;
                // otherwise nothing closes.
                val parent = fragment.parentFragment
                (parent as? BottomSheetDialogFragment)?.dismiss()
            }
        }
        @JvmStatic()
        fun onMeActClick(fragment: PlotRoleActionFragment) {
            val role = fragment.getRoleArgument() ?: return
            XEventBus.post(EventType.PlotRoleAct.value, Pair(role, "me_act"))

            val parent = fragment.parentFragment
            (parent as? BottomSheetDialogFragment)?.dismiss()
        }

        @JvmStatic()
        fun onRecruitClick(fragment: PlotRoleActionFragment) {
            val role = fragment.getRoleArgument() ?: return
            XEventBus.post(EventType.PlotRoleAct.value, Pair(role, "recruit"))

            val parent = fragment.parentFragment
            (parent as? BottomSheetDialogFragment)?.dismiss()
        }

        @JvmStatic()
        fun onAvatarClick(fragment: PlotRoleActionFragment) {
            val role = fragment.getRoleArgument() ?: return
            // A role without an avatar URL opens no preview.
            val avatar = role.avatar ?: return

            // Previews a one-item list starting at index 0, with the avatar view passed to the
            // activity.
            MediaPreviewActivity.start(fragment.requireActivity(), fragment.binding.avatar, 0,
                MediaModel.fromUrls(arrayListOf(avatar)), false)
        }

        @JvmStatic()
        fun onAiVoiceSelected(fragment: PlotRoleActionFragment, voice: AIVoice?) {
            val role = fragment.getRoleArgument() ?: return
            // A null voice is stored too, replacing any voice the role had before the act is
            // posted.
            role.voice = voice
            XEventBus.post(EventType.PlotRoleAct.value, Pair(role, "ai_act"))

            val parent = fragment.parentFragment
            (parent as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    private lateinit var binding: MomentItemBinding2

    /**
     * Reads the arguments again on every call, so each handler sees the current "role" entry or
     * null.
     */
    private fun getRoleArgument() : PlotRoleVo? {
        val argument = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("role", PlotRoleVo::class.java)
        else
            arguments?.getParcelable<PlotRoleVo>("role")
        return argument
    }

    override fun observeScrollToTop() {
        super.observeScrollToTop()

        // Listens for the voice picker's result, which arrives only after the picker's view is
        // destroyed.
        XEventBus.observe(this, EventType.PlotRoleSetAIVoice.value, LiveEventObserver(this, 4))
    }

    override fun initData() {
        // A panel shows when the flag is true or there are no arguments at all; Bundle.getBoolean
        // gives false for a missing key, so an absent flag in a non-null bundle hides it.
        if (arguments?.getBoolean("aiPlay") != false){
            binding.topPanel.visibility = View.VISIBLE
        } else {
            binding.topPanel.visibility = View.GONE
        }

        if (arguments?.getBoolean("mePlay") != false){
            binding.midPanel.visibility = View.VISIBLE
        } else {
            binding.midPanel.visibility = View.GONE
        }

        if (arguments?.getBoolean("recruit") != false){
            binding.bottomPanel.visibility = View.VISIBLE
        } else {
            binding.bottomPanel.visibility = View.GONE
        }

        // Panel visibility is set before this return, so it applies even when the role is missing.
        val role = getRoleArgument() ?: return
        binding.extraText.text = role.nickname
        binding.statusText.text = role.descriptor
        // Men get the male placeholder avatar; any other sex value gets the default one.
        IMImageLoader.displayImageUrl(binding.avatar, role.avatar, if (role.sex == SexType.Man.value) R.mipmap.default_avatar_man1 else R.drawable.default_avatar)
        binding.icon.setImageResource(if (role.sex == SexType.Man.value) R.drawable.icon_moment_content_male else R.drawable.icon_moment_content_female)
        // The translate view takes the same description shown in statusText as its source.
        binding.translateView.setSourceText(role.descriptor)
    }

    override fun initView() {
        TextStyles.applyStyle(1, binding.extraText)
        TextStyles.applyStyle(2, binding.statusText)

        TextStyles.applyStyle(1, binding.titleText)
        TextStyles.applyStyle(1, binding.subtitleText)
        TextStyles.applyStyle(1, binding.timeText)

        // All three panels share the theme's first background colour with 21-radius corners.
        binding.topPanel.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(21f, 21f, 21f, 21f), false)
        binding.midPanel.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(21f, 21f, 21f, 21f), false)
        binding.bottomPanel.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(21f, 21f, 21f, 21f), false)

        val builder = ShapeAppearanceModel.builder()
        // The avatar's corners are rounded to a 30dp radius, converted to pixels.
        builder.setAllCornerSizes(AppUtils.dp2px(30F).toFloat())
        val transform = builder.build()
        binding.avatar.setShapeAppearanceModel(transform)
        binding.avatar.setOnClickListener(ActionClickListener(this, 12))

        binding.topPanel.setOnClickListener(ClickRouter(this,  12))
        binding.midPanel.setOnClickListener(SecondaryClickRouter(this,  9))
        binding.bottomPanel.setOnClickListener(MessageActionClickListener(this,  8))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MomentItemBinding2.inflate(inflater, container)
        return binding.root
    }
}
