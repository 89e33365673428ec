package com.zenravan.im.android.ui.protocol

/**
 * Progress of a playing or recording audio: path, elapsed duration, volume and status.
 */
interface AudioCallback {

    fun audioData(path: String, duration: Int, db: Double, state: AudioStatus)
}
