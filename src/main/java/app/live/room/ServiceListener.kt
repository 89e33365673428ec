package app.live.room

import com.veldevio.sirius.module.livecall.BeingRequestedSignal

/**
 * Told by [LiveRoomManager] when a room rings this user.
 */
interface ServiceListener {
    fun onBeingRequested(signal: BeingRequestedSignal)
}
