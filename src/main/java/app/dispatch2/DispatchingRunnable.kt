package app.dispatch2

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import android.app.job.JobParameters
import android.media.metrics.NetworkEvent
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import kotlin.jvm.internal.Intrinsics

// Runs one of several deferred actions chosen by kind.
class DispatchingRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) :
    Runnable {
    override fun run() {
        // Kinds 0 and 1 take the same steps and differ only in which settings activity the target
        // is cast to.
        when (kind) {
            0 -> {
                val activity: BaseActivity = target as ContactChatSettingActivity
                val t = argument as Throwable?
                activity.onReturnToMain()
                if (t != null) {
                    activity.showErrorMessage(t)
                }
            }

            1 -> {
                val activity: BaseActivity = target as GroupChatSettingActivity
                val t = argument as Throwable?
                activity.onReturnToMain()
                if (t != null) {
                    activity.showErrorMessage(t)
                }
            }

            2 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters?
                service.jobFinished(params, false)
            }

            3 -> {
                val outer = target as CredentialProviderCreatePublicKeyCredentialController
                val exception = argument as H.d_2?
                val cb = CredentialProviderCreatePublicKeyCredentialController.j(outer)
                // A missing callback throws an uninitialized-property exception for "callback"
                // instead of being skipped.
                if (cb != null) {
                    cb.a(exception)
                } else Intrinsics.throwUninitializedPropertyAccessException("callback")
            }

            4 -> {
                MediaMetricsListener.c(target as MediaMetricsListener?, argument as NetworkEvent?)
            }

            else -> {
                // Any kind other than 0 to 4, including negatives, lands on this remote config
                // branch.
                `RemoteConfigKt$configUpdates$1$registration$1`.a(
                    target as x8.t_2?,
                    argument as ConfigUpdate?
                )
            }
        }
    }
}
