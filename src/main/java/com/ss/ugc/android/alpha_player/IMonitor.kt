package com.ss.ugc.android.alpha_player

/** Told how a gift video's playback went (as in AlphaPlayer): success, or the error codes. */
interface IMonitor {
    fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String)
}
