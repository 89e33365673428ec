package com.zenravan.im.android.core.module.internal

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.module.CommonModule

/**
 * Server time and the connection-level signals: the server's time on connect, and kick-off when
 * the account logs in elsewhere.
 */
open class DefaultCommonModule : CommonModule {

    /** Server time minus this device's clock. */
    @Volatile
    private var timeOffset = 0L

    override fun setSeverTime(severTime: Long) {
        timeOffset = severTime - System.currentTimeMillis()
    }

    override fun getSeverTime(): Long = System.currentTimeMillis() + timeOffset

    /** The connection was closed because the account logged in elsewhere. */
    override fun beKickOff() {
    }

    override fun onSignalReceived(typ: Int, body: String) {
        when (typ) {
            SIGNAL_SERVER_TIME -> body.trim().toLongOrNull()?.let { setSeverTime(it) }
            SIGNAL_KICK_OFF -> {
                IMCoreManager.getSignalModule().disconnect("kick off")
                beKickOff()
            }
        }
    }

    override fun reset() {
    }

    companion object {
        /** Sent by the server once connected; the body is its time in milliseconds. */
        const val SIGNAL_SERVER_TIME = 1

        /** The account logged in on another device. */
        const val SIGNAL_KICK_OFF = 2
    }
}
