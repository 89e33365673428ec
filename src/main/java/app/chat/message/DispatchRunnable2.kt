package app.chat.message

import android.media.metrics.TrackChangeEvent
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.BaseMessageActivity

// Runs one of several unrelated callbacks, chosen by callbackClass
class DispatchRunnable2(
    private val callbackClass: Int,
    private val keyNames: Any?,
    private val hashKey: Any?
) : Runnable {

    override fun run() {
        when (callbackClass) {
            // hashKey is the dialog text. The dialog is posted to the UI thread, so run() may
            // execute on any thread.
            0 -> {
                val keyNames1 = keyNames as BaseMessageActivity
                val callbackClass = hashKey as String
                keyNames1.runOnUiThread {
                    BaseActivity.showLoadingDialog(keyNames1, callbackClass, false)
                }
            }

            1 -> {
                val keyNames1 = keyNames as CredentialProviderCreatePublicKeyCredentialController
                val callbackClass = hashKey as H.d_2
                // Throws if the controller's callback was never set, before anything is delivered.
                val keyNames2 = CredentialProviderCreatePublicKeyCredentialController.j(keyNames1)
                    ?: throw UninitializedPropertyAccessException("callback")
                keyNames2.a(callbackClass)
            }

            2 -> {
                val keyNames1 = keyNames as com.google.common.util.concurrent.x_2
                val callbackClass = hashKey as com.google.common.util.concurrent.u_2
                Util.b(keyNames1, callbackClass)
            }

            3 -> {
                val keyNames1 = keyNames as MediaMetricsListener
                val callbackClass = hashKey as TrackChangeEvent
                MediaMetricsListener.d(keyNames1, callbackClass)
            }

            else -> {
                val keyNames1 = keyNames as AdsMediaSource
                val callbackClass = hashKey as Timeline
                AdsMediaSource.c(keyNames1, callbackClass)
            }
        }
    }
}
