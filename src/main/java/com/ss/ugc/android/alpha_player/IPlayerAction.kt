package com.ss.ugc.android.alpha_player

/** Told of a gift video's playback: its size, its start and its end (as in AlphaPlayer). */
interface IPlayerAction {
    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int)

    fun startAction()

    fun endAction()
}
