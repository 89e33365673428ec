package com.zenravan.im.preview.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.common.Player

/**
 * The bar under the video: play / pause, the position, a seek bar and the duration.
 */
class THKPlayerBottomController : LinearLayout {

    private val playButton: ImageView
    private val positionView: TextView
    private val seekBar: SeekBar
    private val durationView: TextView
    private var player: Player? = null
    private var seeking = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (36 * resources.displayMetrics.density).toInt()
        playButton = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_media_play)
            setOnClickListener { togglePlay() }
        }
        positionView = TextView(context).apply { setTextColor(Color.WHITE) }
        seekBar = SeekBar(context)
        durationView = TextView(context).apply { setTextColor(Color.WHITE) }
        addView(playButton, LayoutParams(size, size))
        addView(positionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(durationView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) positionView.text = formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                seeking = false
                player?.seekTo(bar.progress.toLong())
            }
        })
    }

    fun bind(player: Player?) {
        this.player = player
        update()
    }

    private fun togglePlay() {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
        } else {
            if (p.playbackState == Player.STATE_ENDED) p.seekTo(0L)
            p.play()
        }
        update()
    }

    /**
     * Shows the player's state; called as it plays.
     */
    fun update() {
        val p = player
        val playing = p?.isPlaying == true
        playButton.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        val duration = p?.duration?.takeIf { it > 0 } ?: 0L
        val position = p?.currentPosition ?: 0L
        durationView.text = formatTime(duration)
        seekBar.max = duration.toInt()
        if (!seeking) {
            seekBar.progress = position.toInt()
            positionView.text = formatTime(position)
        }
    }

    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
