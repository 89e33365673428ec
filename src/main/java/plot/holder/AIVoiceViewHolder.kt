/*
 * Shows one AI voice sample as a row with a title, a duration, a play/pause icon, a progress bar
 * and a "use" button. Tapping the icon flips its selected state. Selecting it asks DownloadCache
 * for the sample's URL with playbackCallback, which gives the downloaded path to AudioPlayer at
 * progress 100. Deselecting it calls AudioPlayer.postFinished. onPlayback takes playback updates
 * for the row. The voice, playingUrl and the icon's selected state are shared by these paths, and
 * bind resets the last two whenever a different URL is bound.
 */
package plot.holder

import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.download.DownloadCache
import app.download.LogCallback
import app.voice.AIVoiceActionListener
import app.ui.binding.ProgressItemBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.ui.utils.withAlpha
import media.player.AudioPlayer
import java.util.Locale

class AIVoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The bound sample. It is null until the first bind, and clicks and download callbacks do
     * nothing while it is null.
     */
    private var voice: AIVoice? = null

    private val binding = ProgressItemBinding.bind(view)

    private var listener: AIVoiceActionListener? = null

    /**
     * The URL this holder handed to AudioPlayer. onPlayback acts only while it equals the bound
     * voice's URL, and bind clears it when a different URL is bound.
     */
    private var playingUrl: String? = null

    fun setListener(listener: AIVoiceActionListener?) {
        this.listener = listener
    }

    /**
     * Reports the bound voice to the listener with the action "use". It does nothing without a
     * listener or a voice.
     */
    fun onUseClick(view: View) {
        listener?.let { listen ->
            voice?.let { vo ->
                listen.onAction(vo, "use")
            }
        }
    }

    /**
     * Holders are recycled, so reports for any URL other than the currently bound voice are
     * dropped. Playback starts only at progress 100. An error shows its cause, or the exception
     * itself when it has no cause.
     */
    private val playbackCallback = object : LogCallback {
        override fun log(url: String, progress: Int, path: String, exception: Exception?) {
            // Reading the duration first also stops the callback when no voice is bound. It is
            // multiplied by 1000 for the listener below, so 15 becomes 15000.
            val duration = voice?.duration ?: return
            if (url != voice?.url) return
            if (exception != null) {
                // Reverts the icon to "play", so the next tap starts a new download request.
                binding.iconImage.isSelected = false
                (itemView.context as? BaseActivity)?.showErrorMessage(exception.cause ?: exception)
            } else if (progress == 100) {
                // Recorded before play so that onPlayback accepts updates for this URL.
                playingUrl = url
                AudioPlayer.play(path, PlaybackListener(duration * 1000, this@AIVoiceViewHolder))
            }
        }
    }

    private fun onPlayClick(view: View) {
        val binding = binding
        voice?.let { vo ->
            binding.iconImage.isSelected = !binding.iconImage.isSelected
            if (binding.iconImage.isSelected) {
                DownloadCache.download(vo.url ?: return@let, playbackCallback)
            } else {
                // Tapping "pause" ends playback through AudioPlayer.postFinished instead of
                // starting a download.
                AudioPlayer.postFinished()
            }
        }
    }

    init {
        with(binding) {
            thirdText.apply {
                setTextColor(Color.WHITE)
                // The use button gets a tint background at 80% alpha, with four corner values of
                // 12.
                setShape(
                    AppSession.theme.tintColor().withAlpha(0.8f),
                    floatArrayOf(12f, 12f, 12f, 12f),
                    false
                )
                setOnClickListener(this@AIVoiceViewHolder::onUseClick)
            }
            secondText.setTextColor(AppSession.theme.textColor(1))
            firstText.setTextColor(AppSession.theme.textColor(2))
            progressBar.setProgressColor(AppSession.theme.textColor(1).withAlpha(0.2f))
            progressBar.setTrackColor(AppSession.theme.textColor(1).withAlpha(0.05f))

            // The icon image follows its selected state: pause while selected, play otherwise.
            // Toggling isSelected is therefore all that is needed to switch it.
            val drawable = StateListDrawable()
            drawable.addState(
                intArrayOf(android.R.attr.state_selected),
                AppSession.theme.drawable(R.drawable.baseline_pause_24)
            )
            // A StateListDrawable uses the first matching entry, and the empty state set matches
            // every state, so this entry must come after the selected one.
            drawable.addState(intArrayOf(), AppSession.theme.drawable(R.drawable.baseline_play_arrow_24))
            iconImage.apply {
                setImageDrawable(drawable)
                setOnClickListener(this@AIVoiceViewHolder::onPlayClick)
            }
        }
    }

    /** Playback of this row's sample: the bar follows it; at the end the icon shows "play" again. */
    fun onPlayback(elapsedMillis: Int, durationMillis: Int, state: AudioPlayer.PlayerState) {
        // Drops updates once the row is rebound to another URL, or when this holder has not
        // started playback of the bound URL.
        if (playingUrl != voice?.url) return
        when (state) {
            AudioPlayer.PlayerState.Playing ->
                binding.progressBar.setProgress(if (durationMillis > 0) elapsedMillis / durationMillis.toFloat() else 0f)
            AudioPlayer.PlayerState.Finished, AudioPlayer.PlayerState.Failed -> {
                // Finished and failed playback both empty the bar and show "play" again.
                binding.progressBar.setProgress(0f)
                binding.iconImage.isSelected = false
            }
            else -> {}
        }
    }

    fun bind(voice: AIVoice) {
        // A different URL means the holder was recycled. The icon, bar and playingUrl are reset so
        // that late callbacks for the old sample are dropped. Rebinding the same URL keeps the
        // playback state.
        if (voice.url != this.voice?.url) {
            binding.iconImage.isSelected = false
            binding.progressBar.setProgress(0f)
            playingUrl = null
        }
        this.voice = voice

        with(binding) {
            secondText.text = voice.title
            // The duration is followed by an apostrophe, so 15 shows as 15'.
            firstText.text = String.format(Locale.getDefault(), "%d' ", voice.duration)
        }
    }
}
