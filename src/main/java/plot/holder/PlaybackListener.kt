package plot.holder

import media.player.AudioPlayer

/**
 * Follows the playback of a voice sample of an AIVoiceViewHolder: the bar shows the elapsed part
 * of [durationMillis]; when playback ends or fails the row goes back to "play".
 */
class PlaybackListener(
    private val durationMillis: Int,
    private val holder: AIVoiceViewHolder
) : AudioPlayer.Listener {
    override fun onStateChanged(elapsedMillis: Int, state: AudioPlayer.PlayerState) {
        holder.itemView.post { holder.onPlayback(elapsedMillis, durationMillis, state) }
    }
}
