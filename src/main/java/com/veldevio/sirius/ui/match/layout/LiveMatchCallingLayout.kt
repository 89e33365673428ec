/*
 * Inflates the match-calling panel, wires six icon buttons to handlers in the companion object,
 * and mirrors MatchManager and WebRTCEngine state into those icons. On construction it hides the
 * right panel and loops a loading animation. showVideoView moves MatchManager's shared local or
 * remote video view into the left or right panel, and placing the remote one swaps the animation
 * for the call views. Icon alpha doubles as an enabled flag: the gift, hang-up and camera-switch
 * handlers act only when their icon's alpha is exactly 1.0, so updateControls, showCallViews and
 * hideCallViews decide whether those buttons respond.
 */
package com.veldevio.sirius.ui.match.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.media.AudioDeviceInfo
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.AppSession
import click.DropMenuModel
import com.airbnb.lottie.RenderMode
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.LiveCallAudioDevice
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.component.dropmenu.DropMenu
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import connection.NetworkQuality
import app.ui.binding.SignalDetailBinding
import dialog.DialogCallback
import app.integration.WebRTCEngine
import app.livecall.match.MatchGiftFragment
import app.livecall.match.MatchManager

/**
 * The only constructor takes an AttributeSet, which is the signature LayoutInflater uses when it
 * builds this view from XML.
 */
class LiveMatchCallingLayout constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * With attachToRoot set to true, the inflated views become children of this layout, and the
     * binding is built from the returned root, which is this layout.
     */
    private val binding: SignalDetailBinding = SignalDetailBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.match_calling_view, this, true)
    )

    init {
        binding.panelCenter.setBackgroundColor(Color.BLACK.withAlpha(0.5f))

        // StateListDrawable uses the first entry that matches, and an empty state set matches
        // everything, so the selected entry must come first or the off icon would always show.
        val micStateDrawable = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                AppSession.darkTheme.drawable(R.drawable.ic_mic_state_on)
            )
            addState(
                intArrayOf(),
                AppSession.darkTheme.drawable(R.drawable.ic_mic_state_off)
            )
        }
        // Same ordering rule as the mic drawable: the selected camera icon is added before the
        // catch-all off icon.
        val cameraStateDrawable = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                AppSession.darkTheme.drawable(R.drawable.ic_camera_state_on)
            )
            addState(
                intArrayOf(),
                AppSession.darkTheme.drawable(R.drawable.ic_camera_state_off)
            )
        }

        // Each handler passes this layout to a companion function, and that function reads the
        // binding through the parameter.
        with(binding.iconThird) {
            setImageDrawable(AppSession.darkTheme.drawable(R.drawable.ic_speaker_on_svg))
            setOnClickListener { showAudioDeviceMenu(this@LiveMatchCallingLayout) }
        }
        with(binding.iconSecond) {
            setImageDrawable(micStateDrawable)
            setOnClickListener { toggleMic(this@LiveMatchCallingLayout) }
        }
        with(binding.iconSixth) {
            setImageDrawable(AppSession.darkTheme.drawable(R.drawable.ic_camera_switch_svg))
            setOnClickListener { switchCamera(this@LiveMatchCallingLayout) }
        }
        with(binding.iconFifth) {
            setImageDrawable(cameraStateDrawable)
            setOnClickListener { toggleCamera(this@LiveMatchCallingLayout) }
        }
        with(binding.iconFirst) {
            setImageDrawable(AppSession.darkTheme.drawable(R.drawable.ic_match_gift_svg))
            setOnClickListener { showMatchTipGift(this@LiveMatchCallingLayout) }
        }
        with(binding.iconFourth) {
            setImageDrawable(AppSession.darkTheme.drawable(R.drawable.ic_answer_hangup_svg))
            setOnClickListener { showHangupDialog(this@LiveMatchCallingLayout) }
        }

        binding.panelRight.visibility = GONE
        // Until a remote video appears, this animation stands in for the hidden right panel, and a
        // repeat count of Int.MAX_VALUE keeps it looping.
        with(binding.animationView) {
            visibility = VISIBLE
            setAnimation(R.raw.match_loading)
            setRenderMode(RenderMode.HARDWARE)
            repeatCount = Int.MAX_VALUE
            playAnimation()
        }
        // Sets the first selected states and alphas from MatchManager, so the handlers' alpha
        // checks have a value from the start.
        updateControls()
    }

    // Moves the user's video view into its panel and drops any other child there.
    fun showVideoView(userId: Long) {
        // The local user's view goes to panelLeft and any other user's view goes to panelRight.
        if (userId == IMCoreManager.uId) {
            MatchManager.localView?.also { localView ->
                if (localView.parent != null) {
                    // A view can have only one parent, so it is detached from its old parent
                    // before addView; if it is already in this panel, it is left in place.
                    if (localView.parent != binding.panelLeft) {
                        (localView.parent as? ViewGroup)?.removeView(localView)
                        binding.panelLeft.addView(localView)
                    }
                    // Iterates over a copy of the children, because removing views while walking
                    // the live children sequence would change it underneath the loop.
                    for (child in binding.panelLeft.children.toList()) {
                        if (child != localView) {
                            binding.panelLeft.removeView(child)
                        }
                    }
                } else {
                    // A view with no parent is simply added, and other children of the panel are
                    // not cleared in this branch.
                    binding.panelLeft.addView(localView)
                }
            }
            // Refreshes the controls once the local view is placed.
            updateCameraMirror()
        } else {
            MatchManager.remoteView?.also { remoteView ->
                if (remoteView.parent != null) {
                    if (remoteView.parent != binding.panelRight) {
                        (remoteView.parent as? ViewGroup)?.removeView(remoteView)
                        binding.panelRight.addView(remoteView)
                    }
                    for (child in binding.panelRight.children.toList()) {
                        if (child != remoteView) {
                            binding.panelRight.removeView(child)
                        }
                    }
                } else {
                    binding.panelRight.addView(remoteView)
                }
            }
            // Placing a remote view is what switches the panel from loading to call mode.
            showCallViews()
        }
    }

    /**
     * All three lifecycle hooks do the same thing, re-reading the state through updateControls.
     */
    fun refreshOnShow() = updateControls()

    fun refreshOnResume() = updateControls()

    fun refreshOnHide() = updateControls()

    /**
     * Only this method and showCallViews/hideCallViews change the alphas that the click handlers
     * check, so it must run after any MatchManager state change for the buttons to respond
     * correctly.
     */
    private fun updateControls() {
        updateAudioIcon()
        val micOn = MatchManager.isPlayerAudioOn()
        val cameraOn = MatchManager.isPublisherVideoOn()
        val hasRemoteStream = MatchManager.playerStreamId != null

        with(binding) {
            iconSecond.isSelected = micOn
            iconFifth.isSelected = cameraOn
            // While the camera is on, the switch icon drops to 0.5, and switchCamera also refuses
            // while iconFifth is selected; for example, with cameraOn true the alpha is 0.5 and a
            // tap does nothing.
            iconSixth.alpha = if (cameraOn) 0.5f else 1.0f
            // Gift and hang-up stay at 0.5, so their taps are ignored, until
            // MatchManager.playerStreamId is non-null.
            val actionAlpha = if (hasRemoteStream) 1.0f else 0.5f
            iconFirst.alpha = actionAlpha
            iconFourth.alpha = actionAlpha
            if (!cameraOn) {
                valueText.visibility = GONE
            } else {
                valueText.visibility = VISIBLE
            }
        }
    }

    // Maps the quality ordinal to a signal level from 4 (best) down to 1.
    fun setMicState(state: NetworkQuality) {
        with(binding.signalSecond) {
            when (state.ordinal) {
                0 -> setSignalLevel(4)
                1 -> setSignalLevel(3)
                2 -> setSignalLevel(2)
                else -> setSignalLevel(1)
            }
        }
    }

    /**
     * Uses the same ordinal-to-level mapping as setMicState, applied to signalFirst; for example,
     * ordinal 5 falls to level 1.
     */
    fun setCameraState(state: NetworkQuality) {
        with(binding.signalFirst) {
            when (state.ordinal) {
                0 -> setSignalLevel(4)
                1 -> setSignalLevel(3)
                2 -> setSignalLevel(2)
                else -> setSignalLevel(1)
            }
        }
    }

    /**
     * Picks the first device in WebRTCEngine's sorted list whose type matches, so the device name
     * is ignored; with no match nothing is rerouted, but the icon is still refreshed.
     */
    private fun routeAudio(device: LiveCallAudioDevice) {
        WebRTCEngine.getInstance().getSortedDevices().firstOrNull { it.type == device.type }?.let { info ->
            WebRTCEngine.getInstance().routeAudioTo(info)
        }
        updateAudioIcon()
    }

    /**
     * Refreshes the controls, then returns early when there is no publisher stream id; otherwise
     * it passes whether that id equals "front" to MatchManager.setMicMuted.
     */
    fun updateCameraMirror() {
        updateControls()
        val streamId = MatchManager.publisherStreamId ?: return
        MatchManager.setMicMuted(streamId == "front")
    }

    fun updateAudioIcon() {
        // With no selected device, the icon keeps whatever drawable it already shows.
        val device = WebRTCEngine.getInstance().selectedDevice ?: return
        when (device.type) {
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                binding.iconThird.setImageDrawable(
                    AppSession.darkTheme.drawable(R.drawable.ic_wrired_headset_on)
                )
            }

            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                binding.iconThird.setImageDrawable(
                    AppSession.darkTheme.drawable(R.drawable.ic_speaker_on_svg)
                )
            }

            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> {
                binding.iconThird.setImageDrawable(
                    AppSession.darkTheme.drawable(R.drawable.ic_bluetooth_on)
                )
            }

            else -> {
                binding.iconThird.setImageDrawable(
                    AppSession.darkTheme.drawable(R.drawable.ic_speaker_on)
                )
            }
        }
    }

    /**
     * Sets the gift and hang-up alpha straight to 1.0, which enables them whether or not
     * playerStreamId is set; pausing the hidden animation stops it from rendering frames off
     * screen.
     */
    fun showCallViews() {
        with(binding) {
            signalSecond.visibility = VISIBLE
            panelRight.visibility = VISIBLE
            animationView.visibility = GONE
            animationView.pauseAnimation()
            iconFourth.alpha = 1.0f
            iconFirst.alpha = 1.0f
        }
    }

    /**
     * Reverses showCallViews by hiding the remote panel, resuming the animation and dimming gift
     * and hang-up so their handlers ignore taps.
     */
    fun hideCallViews() {
        with(binding) {
            signalSecond.visibility = GONE
            panelRight.visibility = GONE
            animationView.visibility = VISIBLE
            animationView.playAnimation()
            iconFourth.alpha = 0.5f
            iconFirst.alpha = 0.5f
        }
    }

    /**
     * The four select functions differ only in name; each one routes through routeAudio on the
     * given layout.
     */
    companion object {
        fun selectSpeakerDevice(view: LiveMatchCallingLayout, device: LiveCallAudioDevice) = view.routeAudio(device)
        fun selectHeadsetDevice(view: LiveMatchCallingLayout, device: LiveCallAudioDevice) = view.routeAudio(device)
        fun selectAudioDevice(view: LiveMatchCallingLayout, device: LiveCallAudioDevice) = view.routeAudio(device)

        @JvmStatic
        fun selectAudioDeviceOption(view: LiveMatchCallingLayout, info: LiveCallAudioDevice): Any = view.routeAudio(info)

        /**
         * Passes the inverse of the camera icon's selected state to
         * MatchManager.setPublisherMuted; the icon itself changes only on the next updateControls.
         */
        @JvmStatic
        fun toggleCamera(view: LiveMatchCallingLayout) = MatchManager.setPublisherMuted(!view.binding.iconFifth.isSelected)

        /**
         * Acts only when the gift icon alpha is exactly 1.0 and the context is a FragmentActivity;
         * the sheet is half the screen height, so a 2000 px screen gives 1000 px, and
         * "matchUserId" is 0 when there is no playerStreamId.
         */
        fun showMatchTipGift(view: LiveMatchCallingLayout) {
            val activity = view.context as? FragmentActivity
            if (view.binding.iconFirst.alpha == 1.0f) {
                val userId = MatchManager.playerStreamId ?: 0L
                activity?.also {
                    SheetContainerFragment.Launcher.show(it,
                        MatchGiftFragment::class.java, "MatchTipGiftFragment",
                        (AppUtils.instance().screenHeight * 0.5).toInt(), Bundle().apply {
                            putLong("matchUserId", userId)
                        })
                }
            }
        }

        /**
         * Passes the inverse of the mic icon's selected state to MatchManager.setCameraMuted; as
         * with toggleCamera, the icon updates only on the next updateControls.
         */
        fun toggleMic(view: LiveMatchCallingLayout) = MatchManager.setCameraMuted(!view.binding.iconSecond.isSelected)

        /**
         * Requires the switch icon at full alpha and the camera icon unselected; a null
         * publisherStreamId counts as "front", so the first tap asks for "back".
         */
        fun switchCamera(view: LiveMatchCallingLayout) {
            val binding = view.binding
            if (binding.iconSixth.alpha == 1.0f && !binding.iconFifth.isSelected) {
                if ((MatchManager.publisherStreamId ?: "front") == "front") {
                    MatchManager.applyAnswer("back")
                } else {
                    MatchManager.applyAnswer("front")
                }
            }
        }

        @JvmStatic
        fun showHangupDialog(view: LiveMatchCallingLayout) {
            val activity = view.context as? BaseActivity
            if (view.binding.iconFourth.alpha == 1.0f) {
                activity?.also {
                    BaseActivity.showSingleButtonDialog(
                        it,
                        view.context.getString(R.string.msg_call_end_ask),
                        DialogCallback()
                    )
                }
            }
        }

        /**
         * With fewer than two devices nothing happens, with exactly two the route toggles, and
         * with three or more a drop menu lists them all.
         */
        fun showAudioDeviceMenu(view: LiveMatchCallingLayout) {
            val panel = view.binding.iconThird
            val options = WebRTCEngine.getInstance().getSortedDevices()
                .map { LiveCallAudioDevice(it.productName.toString(), it.type) }
                .toList()
            val selected = WebRTCEngine.getInstance().selectedDevice?.let { cfg ->
                LiveCallAudioDevice(cfg.productName.toString(), cfg.type)
            }
            if (options.size >= 2) {
                // With exactly two devices, switch straight to the one not in use.
                if (options.size == 2) {
                    for (device in options) {
                        // When no device is selected, the first listed device is used; if both
                        // devices match the selected type, the loop finds nothing and the method
                        // returns without routing.
                        if (selected == null || device.type != selected.type) {
                            view.routeAudio(device)
                            return
                        }
                    }
                    return
                }
                // One menu item is built per device: the earpiece and speaker get localized
                // labels, and every other type shows its product name.
                val menuItems: MutableList<DropMenuModel> = mutableListOf()
                for (option in options) {
                    when (option.type) {
                        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                            menuItems.add(
                                DropMenuModel(
                                    view.context.getString(R.string.txt_headset), 1, R.drawable.ic_wrired_headset_on
                                ) { selectHeadsetDevice(view, option) }
                            )
                        }

                        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                            menuItems.add(
                                DropMenuModel(
                                    view.context.getString(R.string.txt_loudspeaker), 1, R.drawable.ic_speaker_on_svg
                                ) { selectSpeakerDevice(view, option) }
                            )
                        }

                        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> {
                            menuItems.add(
                                DropMenuModel(
                                    option.name, 1, R.drawable.ic_bluetooth_on
                                ) { selectAudioDevice(view, option) }
                            )
                        }

                        else -> {
                            menuItems.add(
                                DropMenuModel(option.name, 1, R.drawable.ic_speaker_on)
                                { selectAudioDeviceOption(view, option) }
                            )
                        }
                    }
                }
                // The menu is anchored on the audio icon that opened it.
                DropMenu.show(view.context, panel, menuItems, 200f)
            }
        }
    }
}
