package com.veldevio.sirius.im.modules.msg.ai.text

import media.player.AudioPlayer

/** Playback of an AI text message's voice, reported to its row; [playTick] is the voice length in ms. */
class PlayStateListener(private val playTick: Int, private val view: AITextMsgView) : AudioPlayer.Listener {
    override fun onStateChanged(elapsedMillis: Int, state: AudioPlayer.PlayerState) {
        view.post { view.onPlayStateChanged(elapsedMillis, playTick, state) }
    }
}
