package rtc

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.media3.common.Timeline
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ktx.`RemoteConfigKt$configUpdates$1$registration$1`
import coroutines.ConfigUpdateScope
import app.error.TypedFailure
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import app.call.stats.PullStatsInfo

class PeerDispatchTask(
    val tag: Int,
    val owner: Any,
    val arg: Any?
) : Runnable {
    override fun run() {
        // One Runnable carries several unrelated callbacks. The tag picks the branch and fixes
        // what owner and arg must be, since every cast is unchecked and a mismatch throws
        // ClassCastException when run. Any tag other than 0 to 7 takes the last branch.
        when (tag) {
            // Tag 0 is what Participant.sendMessage posts for an RtcPlayer, so pull stats reach
            // the listener on the main thread.
            0 -> Participant.notifyPullStats(owner as Participant, arg as PullStatsInfo)
            1 -> {
                val typeface = arg as Typeface
                val selfTypedField = owner as ResourcesCompat.FontCallback
                selfTypedField.onFontRetrieved(typeface)
            }

            2 -> (owner as CredentialProviderBeginSignInController).l().a(arg as TypedFailure)
            3 -> BackgroundThreadStateHandler.c(owner as BackgroundThreadStateHandler<*>, arg)
            4 -> AudioRendererEventListener.EventDispatcher.m(
                owner as AudioRendererEventListener.EventDispatcher,
                arg as String
            )
            5 -> PreloadMediaSource.f(owner as PreloadMediaSource, arg as Timeline)
            6 -> VideoRendererEventListener.EventDispatcher.d(
                owner as VideoRendererEventListener.EventDispatcher,
                arg as DecoderCounters
            )
            7 -> `RemoteConfigKt$configUpdates$1$registration$1`.a(owner as ConfigUpdateScope, arg as ConfigUpdate)
            else -> VideoFileRenderer.a(owner as VideoFileRenderer, arg as VideoFrame)
        }
    }
}
