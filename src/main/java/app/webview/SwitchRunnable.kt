package app.webview

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import app.error.CredentialCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.veldevio.sirius.ui.web.WebAppJSInterface
import org.webrtc.VideoFrame
import org.webrtc.VideoSource

/** Runs one of several posted tasks, chosen by [kind], on its two captured values. */
class SwitchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    /**
     * Each kind expects one fixed pair of types. A wrong type, or null, fails the cast when the
     * task runs, not when it is posted.
     */
    override fun run() {
        // Kinds 0 to 7 are matched explicitly. Any other value, including a negative one, falls
        // through to the VideoSource branch.
        when (kind) {
            0 -> WebAppJSInterface.b(
                first as WebAppJSInterface,
                second as Bitmap
            )
            1 -> {
                // Kind 1 goes through an accessor on the controller rather than a static call that
                // takes both values.
                val innerController = first as CredentialProviderBeginSignInController
                innerController.l().a(second as CredentialCallback)
            }
            2 -> DispatchQueue.a(
                first as DispatchQueue,
                second as Runnable
            )
            3 -> DefaultAudioSink.a(
                first as AudioSink.Listener,
                second as AudioSink.AudioTrackConfig
            )
            4 -> SphericalGLSurfaceView.b(
                first as SphericalGLSurfaceView,
                second as SurfaceTexture
            )
            5 -> CrashlyticsCore.f(
                first as CrashlyticsCore,
                second as SettingsProvider
            )
            6 -> FirebaseMessaging.e(
                first as FirebaseMessaging,
                second as TaskCompletionSource<*>
            )
            7 -> AppStartTrace.a(
                first as AppStartTrace,
                second as TraceMetric.Builder
            )
            else -> VideoSource.c(
                first as VideoSource,
                second as VideoFrame
            )
        }
    }
}
