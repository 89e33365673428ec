/*
 * Holds a kind, a target and an argument so that a later run can finish a settings screen or a
 * scheduled job. Kinds 0 and 1 call onReturnToMain on the activity, and they show an error only
 * when the argument is a non-null Throwable. Kind 2 reports the job finished with no reschedule,
 * and any other kind does nothing.
 */
package app.dispatch2

import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity
import android.app.job.JobParameters
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

// Runs one of several deferred actions chosen by kind.
class DispatchingRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) :
    Runnable {
    override fun run() {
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
                // A null argument is passed on to jobFinished unchanged.
                val params = argument as JobParameters?
                service.jobFinished(params, false)
            }
        }
    }
}
