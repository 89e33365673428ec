package player

import android.content.Context
import android.media.MediaPlayer
import android.view.Surface
import app.poster.IntPair
import com.ss.ugc.android.alpha_player.controller.PlayerCompletionListener
import com.ss.ugc.android.alpha_player.controller.PlayerResetListener

/**
 * The system MediaPlayer behind a gift video: the forwarders hand its callbacks to the listeners
 * set here (completion as a reset, the first rendered frame, errors, prepared).
 */
class VideoPlayerImpl(private val context: Context) : VideoPlayer {

    private val mediaPlayer = MediaPlayer()
    private var source: String? = null

    var completionListener: VideoPlayer.CompletionListener? = null
        private set
    var firstFrameListener: VideoPlayer.FirstFrameListener? = null
        private set
    var errorListener: VideoPlayer.ErrorListener? = null
        private set
    var preparedListener: VideoPlayer.PreparedListener? = null
        private set

    init {
        mediaPlayer.setOnCompletionListener(CompletionForwarder(this))
        mediaPlayer.setOnInfoListener(InfoForwarder(this))
        mediaPlayer.setOnErrorListener(ErrorForwarder(this))
        mediaPlayer.setOnPreparedListener(PreparedForwarder(this))
    }

    override fun getDataSource(): String? = source

    /** The video's size (width, height) once known. */
    override fun getRenderer(): IntPair = IntPair(mediaPlayer.videoWidth, mediaPlayer.videoHeight)

    override fun pause() = mediaPlayer.pause()

    override fun prepare() = mediaPlayer.prepare()

    override fun prepareAsync() = mediaPlayer.prepareAsync()

    override fun release() = mediaPlayer.release()

    override fun reset() = mediaPlayer.reset()

    override fun rewind() = mediaPlayer.seekTo(0)

    override fun setCompletionListener(listener: PlayerResetListener?) {
        completionListener = listener
    }

    override fun setDataSource(dataSource: String?) {
        source = dataSource
        mediaPlayer.setDataSource(dataSource)
    }

    override fun setErrorListener(listener: VideoPlayer.ErrorListener?) {
        errorListener = listener
    }

    override fun setFirstFrameListener(listener: PlayerCompletionListener?) {
        firstFrameListener = listener
    }

    override fun setLooping(looping: Boolean) {
        mediaPlayer.isLooping = looping
    }

    override fun setPreparedListener(listener: VideoPlayer.PreparedListener?) {
        preparedListener = listener
    }

    override fun setSurface(surface: Surface?) = mediaPlayer.setSurface(surface)

    override fun start() = mediaPlayer.start()

    override fun stop() = mediaPlayer.stop()
}
