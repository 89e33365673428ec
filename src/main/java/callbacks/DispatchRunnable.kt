package callbacks

import androidx.lifecycle.ComputableLiveData
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import com.google.firebase.perf.metrics.AppStartTrace
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import password.CreatePasswordCallback
import org.webrtc.VideoFileRenderer

/**
 * 按 kind 分派执行的 Runnable；kind=0 时以 null 回调结果。
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * Kind selects the target type. Every kind outside 0 to 5 runs
     * MediaPreviewActivity.runDeferred, so a wrong kind throws ClassCastException rather than
     * doing nothing.
     */
    override fun run() {
        when (kind) {
            // Kind 0 reports a result of null.
            0 -> {
                (target as CreatePasswordCallback).onResult(null)
            }

            1 -> ComputableLiveData.a(target as ComputableLiveData<*>)
            2 -> DefaultAudioSink.b(target as DefaultAudioSink)
            3 -> SsMediaSource.a(target as SsMediaSource)
            4 -> AppStartTrace.d(target as AppStartTrace)
            5 -> VideoFileRenderer.b(target as VideoFileRenderer)
            else -> MediaPreviewActivity.runDeferred(target as MediaPreviewActivity)
        }
    }
}
