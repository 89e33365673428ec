package com.veldevio.sirius.ui.call.layout

import app.ui.action.ClickRouter
import app.ui.action.SecondaryClickRouter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.RoomMode
import app.ui.binding.MediaGridBinding
import app.settings.handlers.ActionClickListener
import app.settings.handlers.DispatchClickListener
import app.live.room.LiveRoomManager

/**
 * CallingLayout — the in-call control bar.
 *
 * Shows the mute, video and audio device buttons and keeps their state in
 * sync with the room store.
 */
class CallingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : BaseCallLayout(context, attrs) {

    private val binding = MediaGridBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.calling_layout_layout, this, true),
    )

    // ── Button state helpers ────────────────────────────────────────────────

    /**
     * Updates the device button icon and caption based on the current audio device.
     */
    override fun refreshLayout() {
        // With no current device, the icon and caption keep whatever they showed before.
        val currentDevice = LiveRoomManager.shared().roomStore.getAudioDevice() ?: return

        // Same type-to-icon and type-to-label mapping as showDeviceMenu. Change both together.
        when (currentDevice.type) {
            1 -> {
                binding.let { it.fifthImage.setImageResource(R.drawable.ic_audio_earpiece) }
                binding.let { it.thirdCaptionText.setText(R.string.audio_earpiece) }
            }
            2 -> {
                binding.let { it.fifthImage.setImageResource(R.drawable.ic_audio_speaker) }
                binding.let { it.thirdCaptionText.setText(R.string.audio_speaker) }
            }
            7 -> {
                binding.fifthImage.setImageResource(R.drawable.ic_audio_bluetooth)
                val text = currentDevice.name
                binding.let { it.thirdCaptionText.setText(text) }
            }
            else -> {
                binding.let { it.fifthImage.setImageResource(R.drawable.ic_audio_headset) }
                val text = currentDevice.name
                binding.let { it.thirdCaptionText.setText(text) }
            }
        }
    }

    /**
     * Binds the click listeners and sets up the initial button states.
     *
     * @param protocol the [app.livecall2.RoomController] of the current room
     */
    fun bindListeners(protocol: app.livecall2.RoomController) {
        // Must be stored before the room mode check below, which reads it back.
        this.protocol = protocol

        binding.let { it.firstImage.setOnClickListener(DeviceClickListener(this)) }

        // Mute button state (selected while not muted)
        binding.let { it.secondImage.isSelected = !LiveRoomManager.shared().roomStore.isMuted() }

        // Mute/unmute button
        binding.let { it.secondImage.setOnClickListener(DispatchClickListener(this, 8)) }

        /* ── Initialize device icon state ─────────────────────────────────── */

        // Always show device button as selected
        binding.let { it.fifthImage.isSelected = true }

        // The device button stays selected at all times. Its icon and caption come from
        // refreshLayout.
        binding.let { it.fifthImage.setOnClickListener(ActionClickListener(this, 5)) }

        /* ── Initialize video button state ────────────────────────────────── */

        // Video toggle button (selected while video is enabled)
        binding.let { it.thirdImage.isSelected = !LiveRoomManager.shared().roomStore.isVideoEnabled() }
        // Selected means video is off, the opposite of what the comment above says.
        binding.let { it.thirdImage.setOnClickListener(ClickRouter(this, 7)) }

        binding.let { it.fourthImage.setOnClickListener(SecondaryClickRouter(this, 4)) }

        /* ── Apply room mode visibility ───────────────────────────────────── */

        val listener = this.protocol
        // Without a controller or current room, the buttons keep their inflated visibility and no
        // default device is chosen.
        if (listener != null) {
            val currentRoom = listener.getCurrentRoom()
            if (currentRoom != null) {
                if (currentRoom.mode == RoomMode.Audio.value) {
                    // Audio-only room: hide video-related buttons
                    binding.let { it.secondLayout.visibility = View.GONE }
                    binding.let { it.fourthImage.visibility = View.GONE }
                } else {
                    // Video room: show video-related buttons
                    binding.let { it.secondLayout.visibility = View.VISIBLE }
                    binding.let { it.fourthImage.visibility = View.VISIBLE }
                }
                // Also calls refreshLayout, so this sets the device button's first icon and
                // caption.
                selectDefaultDevice()
            }
        }
    }

    /**
     * Refreshes the video toggle button state.
     * Should be called after any video state change.
     */
    fun refreshVideoButton() {
        // Invert: isSelected = true when video is not enabled
        binding.let { it.thirdImage.isSelected = !LiveRoomManager.shared().roomStore.isVideoEnabled() }
    }

    /**
     * Refreshes the mute button state.
     * Should be called after any mute state change.
     */
    fun refreshMuteButton() {
        // Invert: isSelected = true when not muted
        binding.let { it.secondImage.isSelected = !LiveRoomManager.shared().roomStore.isMuted() }
    }

    // ── Companion: click handlers ────────────────────────────────────────────

    companion object {

        /**
         * Handles the mute button click.
         * Refreshes the selection state after mute toggle.
         */
        @JvmStatic
        fun toggleMute(layout: CallingLayout) {
            // Selected means unmuted, so tapping a selected button asks to mute. The state is then
            // re-read from the store, so the button follows what the store actually holds.
            val isSelected = layout.binding.secondImage.isSelected
            LiveRoomManager.shared().roomStore.setMuted(isSelected)
            // Update selection state
            layout.binding.secondImage.isSelected = !LiveRoomManager.shared().roomStore.isMuted()
        }

        /**
         * Handles the video button click.
         * Refreshes the selection state after video toggle.
         */
        @JvmStatic
        fun toggleVideo(layout: CallingLayout) {
            // Selected means video is off, so tapping a selected button asks to enable video. The
            // state is re-read from the store afterwards.
            val isSelected = layout.binding.thirdImage.isSelected
            LiveRoomManager.shared().roomStore.setVideoEnabled(isSelected)
            // Update selection state
            layout.binding.thirdImage.isSelected = !LiveRoomManager.shared().roomStore.isVideoEnabled()
        }

        /**
         * Handles the device selection button click.
         * Shows a DropMenu with available audio output devices.
         */
        @JvmStatic
        fun onActionClick(layout: CallingLayout) {
            // Delegate to base class which handles device list + selection UI
            layout.showDeviceMenu(layout.binding.thirdLayout)
        }
    }
}
