package com.zenravan.im.android.core.signal

import com.zenravan.im.android.core.SignalStatus

/**
 * The long-lived connection to the IM server over which signals (new messages, kick-off, the
 * app's custom signals) arrive.
 */
interface SignalModule {

    val signalStatus: SignalStatus

    /** Sets the websocket url and token; connect() then opens the connection. */
    fun initConnect(url: String, token: String)

    fun connect()

    fun disconnect(reason: String)

    /** Sends a signal frame {"type": type, "body": body}; false when not connected. */
    fun sendSignal(type: Int, body: String): Boolean

    fun onAppStatusChange(foreground: Boolean)
}
