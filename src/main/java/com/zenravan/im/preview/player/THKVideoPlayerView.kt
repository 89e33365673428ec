/*
 * Wraps a lazily built ExoPlayer in a view that callers move between containers: attachTo
 * reparents it, and playUrl builds the player on first use and loads a URI only when it differs
 * from the last one. stop, detach and release each tear down a step further. A player listener
 * drives the middle spinner from the buffering state and, while playing, reposts a runnable every
 * 500 ms that refreshes the bottom controller. The url field is the shared state: stop clears it,
 * so the next playUrl reloads even the same URI and resume does nothing.
 */
package com.zenravan.im.preview.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.zenravan.im.android.preview.databinding.LayoutVideoPlayerBinding

/**
 * One video player that moves between the views that show a video: attachTo puts it in a
 * container, playUrl plays there. A live photo loops silently without the controls.
 */
class THKVideoPlayerView : FrameLayout {

    val binding: LayoutVideoPlayerBinding
    private var player: ExoPlayer? = null
    private var livePhoto = false
    private var url: String? = null

    /**
     * Reposts itself only while the player reports playing, so the chain ends on its own when
     * playback stops; onIsPlayingChanged starts it again.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            binding.bottomController.update()
            if (player?.isPlaying == true) postDelayed(this, 500)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // The spinner shows only in STATE_BUFFERING; idle, ready and ended all hide it.
            binding.middleController.setLoading(playbackState == Player.STATE_BUFFERING)
            binding.bottomController.update()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.bottomController.update()
            if (isPlaying) post(progressUpdater)
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        // The built-in media controls are off; the bottom controller and the tap handler take
        // their place.
        binding.playerView.useController = false
        // A tap anywhere on the view toggles play and pause through the companion's onPlayerClick.
        setOnClickListener { onPlayerClick(this, it) }
    }

    private fun ensurePlayer(): ExoPlayer {
        // Builds the player once and wires the listener, the surface and the bottom controller to
        // it. Later calls return the same instance until release sets it to null.
        return player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(playerListener)
            binding.playerView.player = it
            binding.bottomController.bind(it)
            player = it
        }
    }

    /**
     * Moves the player into the container, filling it.
     */
    fun attachTo(container: ViewGroup) {
        // Already in this container: nothing is stopped or re-added, so playback carries on.
        if (parent === container) return
        // Stops playback and leaves the old parent first, since addView throws if the view still
        // has a parent.
        detach()
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Stops and leaves the container.
     */
    fun detach() {
        stop()
        (parent as? ViewGroup)?.removeView(this)
    }

    fun setLivePhoto(livePhoto: Boolean) {
        this.livePhoto = livePhoto
        binding.bottomController.visibility = if (livePhoto) View.GONE else View.VISIBLE
        // Takes effect at once only if a player exists; otherwise playUrl applies the same values
        // when it builds one.
        player?.repeatMode = if (livePhoto) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player?.volume = if (livePhoto) 0f else 1f
    }

    fun playUrl(url: String) {
        val p = ensurePlayer()
        // Same URL as before with no stop in between: the media item isn't reloaded, so play
        // continues from where it was.
        if (this.url != url) {
            this.url = url
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
        }
        // Set on every call, so a player reused between a live photo and an ordinary video gets
        // the mode of the current one.
        p.repeatMode = if (livePhoto) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        p.volume = if (livePhoto) 0f else 1f
        p.play()
    }

    fun pause() {
        player?.pause()
    }

    fun resume() {
        // A null url means nothing was loaded or stop has run, so there is nothing to resume.
        if (url != null) player?.play()
    }

    fun stop() {
        player?.stop()
        // Clearing url makes a later playUrl of the same address set and prepare it again, which
        // the stopped, idle player needs.
        url = null
        removeCallbacks(progressUpdater)
    }

    fun release() {
        // Order: stop ends the progress chain, then the listener is removed so release raises no
        // callbacks. Once player is null, the next playUrl builds a new one.
        stop()
        player?.removeListener(playerListener)
        player?.release()
        binding.playerView.player = null
        player = null
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    companion object {
        /**
         * A tap pauses a playing video and plays a paused one.
         */
        @JvmStatic
        fun onPlayerClick(playerView: THKVideoPlayerView, view: View) {
            if (playerView.isPlaying()) {
                playerView.pause()
            } else {
                // An ended player stays at its end on play(), so it is rewound to 0 first. After
                // stop, url is null and the tap does nothing.
                if (playerView.player?.playbackState == Player.STATE_ENDED) playerView.player?.seekTo(0L)
                playerView.resume()
            }
        }
    }
}
