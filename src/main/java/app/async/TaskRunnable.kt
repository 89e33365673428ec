package app.async

import G.l_2
import G.t_2
import V3.g_2
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.util.concurrent.CountDownLatch
import org.webrtc.VideoFileRenderer

/**
 * 统一任务 runnable
 * 方法分发
 */
class TaskRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * type picks the branch. target and argument are cast to that branch's types, so a mismatched
     * pair throws ClassCastException when run.
     */
    override fun run() {
        when (type) {
            0 -> {
                val callback = target as l_2
                callback.a(argument)
                return
            }

            1 -> {
                g_2.d(target as g_2, argument as W3.e_2)
                return
            }

            2 -> {
                val controller = target as CredentialProviderBeginSignInController
                val response = argument as t_2
                controller.l().onResult(response)
                return
            }

            3 -> {
                VideoRendererEventListener.EventDispatcher.i(
                    target as VideoRendererEventListener.EventDispatcher,
                    argument as String
                )
                return
            }

            4 -> {
                UserMetadata.b(target as UserMetadata, argument as List<*>)
                return
            }

            else -> {
                // Every type outside 0 to 4 lands here and is cast as the VideoFileRenderer case.
                VideoFileRenderer.c(target as VideoFileRenderer, argument as CountDownLatch)
                return
            }
        }
    }
}
