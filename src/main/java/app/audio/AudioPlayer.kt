package app.audio

import com.zenravan.im.android.ui.protocol.AudioCallback
import com.zenravan.im.android.ui.protocol.AudioStatus
import media.player.AudioPlayer.PlayerState

/**
 * Voice message playback for the IM UI, on the app's one shared player (media.player.AudioPlayer).
 * The player holds its listener weakly, so this single instance is the listener and passes each
 * report to the callback of the audio now playing, with the seconds played.
 */
class AudioPlayer private constructor() : media.player.AudioPlayer.Listener {

    private var callback: AudioCallback? = null
    private var path: String? = null

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: AudioPlayer by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance(): AudioPlayer = instance
    }

    val isPlayingAudio: Boolean
        get() = media.player.AudioPlayer.getSource() != null

    val currentPlayingPath: String?
        get() = media.player.AudioPlayer.getSource()

    /** True when playback started; a file that can't be played is reported as Error. */
    fun startPlayAudio(path: String, audioCallback: AudioCallback): Boolean {
        this.path = path
        this.callback = audioCallback
        media.player.AudioPlayer.play(path, this)
        return media.player.AudioPlayer.getSource() == path
    }

    fun stopPlayAudio() {
        if (media.player.AudioPlayer.getSource() != null) {
            media.player.AudioPlayer.release(PlayerState.Finished)
        }
    }

    override fun onStateChanged(elapsedMillis: Int, state: PlayerState) {
        val audioCallback = callback ?: return
        val audioPath = path ?: return
        val status = when (state) {
            PlayerState.Init -> AudioStatus.Waiting
            PlayerState.Playing -> AudioStatus.Ing
            PlayerState.Finished -> AudioStatus.Finished
            PlayerState.Failed -> AudioStatus.Error
        }
        audioCallback.audioData(audioPath, elapsedMillis / 1000, 0.0, status)
    }
}
