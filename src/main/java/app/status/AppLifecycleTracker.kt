/*
 * Detects when the whole app moves between foreground and background by counting started
 * activities in ActivityTracker. onActivityStarted raises the count, and only on the 0→1 step it
 * posts AppForeground on XEventBus and reports the app as active to IMCoreManager.
 * onActivityStopped lowers the count, and on reaching 0 it posts AppBackground and reports the app
 * as inactive. It also keeps a WeakReference to the most recently started activity, which is
 * cleared when that same activity stops or is destroyed. The count stays correct only if every
 * start is paired with a stop.
 */
package app.status

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.event.XEventBus
import app.EventType
import java.lang.ref.WeakReference

class AppLifecycleTracker:Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        ActivityTracker.setActivityCount(ActivityTracker.activityCount() + 1)

        if (ActivityTracker.activityCount() == 1) {
            val obj = ""
            XEventBus.post(EventType.AppForeground.value, obj)
            IMCoreManager.updateAppStatus(true)
        }
        // Set after the count check, so the newest started activity becomes current, held weakly
        // so the tracker does not keep it alive.
        ActivityTracker.setCurrentActivity(WeakReference(activity))
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Log.v("AppStatusManager", "onActivityStopped ${ActivityTracker.activityCount()} -> ${ActivityTracker.activityCount() - 1}")
        ActivityTracker.setActivityCount(ActivityTracker.activityCount() - 1)
        if (ActivityTracker.activityCount() == 0) {
            XEventBus.post(EventType.AppBackground.value, "")

            IMCoreManager.updateAppStatus(false)
        }
        // The current activity is cleared only if it is this one. For example, if A starts and
        // then B starts (count 2, current B), and A then stops, the count drops to 1 and B stays
        // current.
        if (ActivityTracker.currentActivity()?.get() == activity) {
            ActivityTracker.setCurrentActivity(null)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (ActivityTracker.currentActivity()?.get() == activity) {
            ActivityTracker.setCurrentActivity(null)
        }
    }
}
