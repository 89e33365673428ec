/*
 * Wires the request-call controls to the shared room store: a first control with its own click
 * listener, a speaker toggle, hang-up, and an audio-device menu. Every listener is installed in
 * bindCallInfo, so the controls do nothing until it runs. It also hides the second and third
 * layouts for audio rooms. refreshLayout redraws the device control from the audio device that the
 * store reports.
 */
package com.veldevio.sirius.ui.call.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.RoomMode
import app.livecall2.RoomController
import app.ui.binding.ItemMediaBinding
import app.live.room.LiveRoomManager

class RequestCallLayout(context: Context, attrs: AttributeSet) : BaseCallLayout(context, attrs) {

    private val binding = ItemMediaBinding.bind(LayoutInflater.from(context).inflate(R.layout.request_call, this, true))

    fun bindCallInfo(protocol: RoomController) {
        // protocol is a BaseCallLayout field; it is stored first so that the room check below
        // reads the new controller.
        this.protocol = protocol
        val first = binding.imageFirst
        val second = binding.layoutSecond
        val third = binding.layoutThird
        first.setOnClickListener(HeaderClickListener(this))

        // Selected means the speaker is off. A tap asks for the speaker to be on exactly when it
        // was off, then re-reads the store rather than flipping the flag locally. For example,
        // speaker off gives selected true, the tap calls setSpeakerOn(true), and selected becomes
        // false.
        binding.imageSecond.isSelected = !LiveRoomManager.shared().roomStore.isSpeakerOn()
        binding.imageSecond.setOnClickListener {
            LiveRoomManager.shared().roomStore.setSpeakerOn(binding.imageSecond.isSelected)
            binding.imageSecond.isSelected = !LiveRoomManager.shared().roomStore.isSpeakerOn()
        }

        binding.imageThird.setOnClickListener { onHangupCall() }

        // The device control is always shown as selected, and a tap passes layoutFirst to
        // showDeviceMenu.
        binding.imageFourth.isSelected = true
        binding.imageFourth.setOnClickListener {
            showDeviceMenu(binding.layoutFirst)
        }

        // Runs only when both the controller and its current room are non-null. Audio rooms hide
        // layoutSecond and layoutThird, other modes show them, and then selectDefaultDevice runs.
        // With no room, visibility stays as inflated and no default device is chosen.
        this.protocol?.let { protocolSecond ->
            protocolSecond.currentRoom?.let {
                if (it.mode == RoomMode.Audio.value) {
                    third.visibility = GONE
                    second.visibility = GONE
                } else {
                    third.visibility = VISIBLE
                    second.visibility = VISIBLE
                }
                selectDefaultDevice()
            }
        }
    }

    /**
     * Applies the same rule (speaker off means selected) for speaker changes that happen outside
     * this view's tap handler.
     */
    fun updateSpeakerSelection() {
        binding.imageSecond.isSelected = !LiveRoomManager.shared().roomStore.isSpeakerOn()
    }

    companion object {
        /** The first control switches between the front and back camera. */
        @JvmStatic
        fun onHeaderClick(layout: RequestCallLayout) {
            BaseCallLayout.switchCamera()
        }

        @JvmStatic
        fun onRequestClick(layout: RequestCallLayout) {
            layout.onHangupCall()
        }
    }

    /**
     * Returns without change when the store has no audio device. Types 1, 2 and 7 set the
     * receiver, speaker and Bluetooth icons. Types 1 and 2 show fixed tip strings, while 7 and any
     * other type show the device's own name. Unlisted types use the wired-headset icon.
     */
    override fun refreshLayout() {
        val device = LiveRoomManager.shared().roomStore.getAudioDevice() ?: return
        when (device.type) {
            1 -> {
                binding.imageFourth.setImageResource(R.drawable.icon_call_receiver)
                binding.textContent.setText(R.string.call_mode_earpiece_tips)
            }

            2 -> {
                binding.imageFourth.setImageResource(R.drawable.icon_call_speaker)
                binding.textContent.setText(R.string.call_mode_speaker_tips)
            }

            7 -> {
                binding.imageFourth.setImageResource(R.drawable.icon_call_bluetooth)
                binding.textContent.text = device.name
            }

            else -> {
                binding.imageFourth.setImageResource(R.drawable.icon_call_wired_headset)
                binding.textContent.text = device.name
            }
        }
    }

}
