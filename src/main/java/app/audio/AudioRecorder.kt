/*
 * Holds one MediaRecorder at a time in this object's state, and initialize must run before
 * startRecordAudio because the permission check reads the application. A start stores recorder,
 * path and callback only after the recorder has started. A main-looper Runnable then reports
 * progress every TICK_MS until finish. Every ending goes through finish, which removes that
 * Runnable, sends the last report and clears the state.
 */
package app.audio

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.zenravan.im.android.ui.protocol.AudioCallback
import com.zenravan.im.android.ui.protocol.AudioStatus
import kotlin.math.log10

/**
 * Voice message recording for the IM UI: one recording at a time into the given file (Ogg Opus
 * from Android 10, AAC before), reported every 100 ms with the seconds recorded and the level in
 * dB, and ended by stopRecordAudio (Stopped) or by reaching the longest duration (Finished).
 */
object AudioRecorder {

    private const val TICK_MS = 100L

    private lateinit var application: Application
    private val handler = Handler(Looper.getMainLooper())
    private var recorder: MediaRecorder? = null
    private var path: String? = null
    private var callback: AudioCallback? = null
    private var startTime = 0L

    /**
     * Reschedules itself only while a recorder is set; once finish has cleared it, a pending run
     * reports nothing and stops.
     */
    private val tick = object : Runnable {
        override fun run() {
            val current = recorder ?: return
            report(current, AudioStatus.Ing)
            handler.postDelayed(this, TICK_MS)
        }
    }

    val isRecordingAudio: Boolean
        get() = recorder != null

    @JvmStatic
    fun initialize(application: Application) {
        this.application = application
    }

    /** False when recording could not start: no microphone permission, or the recorder failed. */
    @JvmStatic
    fun startRecordAudio(path: String, maxDurationSecond: Int, audioCallback: AudioCallback): Boolean {
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) return false
        // A recording still running is ended first and reported as Stopped to its own callback.
        if (recorder != null) stopRecordAudio()
        val created = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(application) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            created.setAudioSource(MediaRecorder.AudioSource.MIC)
            if (Build.VERSION.SDK_INT >= 29) {
                created.setOutputFormat(MediaRecorder.OutputFormat.OGG)
                created.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS)
            } else {
                created.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                created.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }
            // The limit is in milliseconds: 60 seconds gives 60000. When it is reached, the info
            // listener ends the recording as Finished.
            created.setMaxDuration(maxDurationSecond * 1000)
            created.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) finish(AudioStatus.Finished)
            }
            created.setOutputFile(path)
            created.prepare()
            created.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // Nothing has been stored yet, so isRecordingAudio stays false and only the half-set
            // recorder is released.
            created.release()
            return false
        }
        recorder = created
        this.path = path
        callback = audioCallback
        startTime = System.currentTimeMillis()
        // The first progress report comes one tick after the start.
        handler.postDelayed(tick, TICK_MS)
        return true
    }

    @JvmStatic
    fun stopRecordAudio() {
        finish(AudioStatus.Stopped)
    }

    private fun finish(status: AudioStatus) {
        val current = recorder ?: return
        // The tick is removed before stop, so no Ing report follows the final one.
        handler.removeCallbacks(tick)
        var result = status
        try {
            current.stop()
        } catch (e: Exception) {
            // stop() throws when nothing was recorded; the file is then unusable.
            result = AudioStatus.Error
        }
        // The last report runs before release and before path is cleared, since report reads both
        // the recorder and the path.
        report(current, result)
        current.release()
        recorder = null
        path = null
        callback = null
    }

    private fun report(current: MediaRecorder, status: AudioStatus) {
        val audioPath = path ?: return
        // Whole seconds, truncated: 2.9 seconds elapsed reports 2.
        val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        val amplitude = try { current.maxAmplitude } catch (e: Exception) { 0 }
        // maxAmplitude is the peak since its last read. An amplitude of 1000 gives 20 × 3 = 60 dB,
        // and 0 gives 0.0 instead of the negative infinity of log10(0).
        val db = if (amplitude > 0) 20 * log10(amplitude.toDouble()) else 0.0
        callback?.audioData(audioPath, seconds, db, status)
    }
}
