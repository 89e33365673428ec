/*
 * Abstract base for call control views that reads and writes the audio device and camera position
 * in the shared room store from LiveRoomManager. Every device change ends in the abstract
 * refreshLayout, so subclasses redraw from the store rather than from the click. The protocol
 * field is empty until a subclass assigns it, so hanging up does nothing before then.
 */
package com.veldevio.sirius.ui.call.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import click.DropMenuModel
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.LiveCallAudioDevice
import com.veldevio.sirius.ui.component.dropmenu.DropMenu
import app.livecall2.RoomController
import app.live.room.LiveRoomManager

abstract class BaseCallLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Stays null until a subclass stores the room controller; onHangupCall relies on the safe call
     * and is a no-op while it is null.
     */
    protected var protocol: RoomController? = null

    /**
     * All selection paths (the two-device toggle, each menu item and onBluetoothSelected) go
     * through here, so the store is written before refreshLayout reads it back.
     */
    private fun applyAudioDevice(device: LiveCallAudioDevice) {
        LiveRoomManager.shared().roomStore.setAudioDevice(device)
        refreshLayout()
    }

    abstract fun refreshLayout()

    /** Hang-up button: the call is left (pending invitations are cancelled first). */
    fun onHangupCall() {
        protocol?.leaveRoom()
    }

    /**
     * 选择默认的设备
     */
    fun selectDefaultDevice() {
        // An existing choice is kept; only when none is set is the first listed device taken, and
        // an empty list leaves it unset, yet refreshLayout still runs.
        if (LiveRoomManager.shared().roomStore.getAudioDevice() == null) {
            val device = LiveRoomManager.shared().roomStore.getAudioDevices().firstOrNull()
            if (device != null) {
                LiveRoomManager.shared().roomStore.setAudioDevice(device)
            }
        }
        refreshLayout()
    }

    /**
     * With exactly two audio devices, switches to the one not in use;
     * with more, shows a menu of all devices anchored at [view].
     */
    fun showDeviceMenu(view: View) {
        val devices = LiveRoomManager.shared().roomStore.getAudioDevices()
        // With zero or one device nothing happens: no switch and no menu.
        if (devices.size >= 2) {
            if (devices.size == 2) {
                for (device in devices) {
                    // Matching is by type, not identity: with an earpiece (type 1) and a speaker
                    // (type 2) and the earpiece in use, the first is skipped and the speaker is
                    // applied; if both share the current type, neither is applied.
                    val current = LiveRoomManager.shared().roomStore.getAudioDevice()
                    if (current == null || device.type != current.type) {
                        applyAudioDevice(device)
                        return
                    }
                }
                return
            }
            val items = ArrayList<DropMenuModel>()
            for (device in devices) {
                when (device.type) {
                    // Types 1 and 2 get localized labels, type 7 and any other type are labelled
                    // with the device's own name; each lambda captures its own device.
                    1 -> {
                        val string = context.getString(R.string.audio_earpiece)
                        items.add(DropMenuModel(string, 1, R.drawable.ic_audio_earpiece) { applyAudioDevice(device) })
                    }
                    2 -> {
                        val string = context.getString(R.string.audio_speaker)
                        items.add(DropMenuModel(string, 1, R.drawable.ic_audio_speaker) { applyAudioDevice(device) })
                    }
                    7 -> {
                        items.add(DropMenuModel(device.name, 1, R.drawable.ic_audio_bluetooth) { applyAudioDevice(device) })
                    }
                    else -> {
                        items.add(DropMenuModel(device.name, 1, R.drawable.ic_audio_headset) { applyAudioDevice(device) })
                    }
                }
            }
            DropMenu.show(context, view, items, 200f)
        }
    }

    companion object {
        /** A device chosen in the audio menu (CallActionRunner kind 0). */
        @JvmStatic
        fun onBluetoothSelected(layout: BaseCallLayout, device: LiveCallAudioDevice) {
            layout.applyAudioDevice(device)
        }

        /**
         * 切换摄像头（前后置）
         */
        @JvmStatic
        fun switchCamera() {
            // Plain toggle: only an exact "front" becomes "back", so null or any other value
            // becomes "front".
            if (LiveRoomManager.shared().roomStore.getCameraPosition() == "front") {
                LiveRoomManager.shared().roomStore.setCameraPosition("back")
                return
            }
            LiveRoomManager.shared().roomStore.setCameraPosition("front")
        }
    }
}
