package app.status

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The number of started activities and the last started one, kept by AppLifecycleTracker. The
 * activity is held weakly.
 */
object ActivityTracker {
    private var count = 0
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    fun activityCount(): Int = count

    @JvmStatic
    fun setActivityCount(value: Int) {
        count = value
    }

    @JvmStatic
    fun currentActivity(): WeakReference<Activity>? = current

    @JvmStatic
    fun setCurrentActivity(activity: WeakReference<Activity>?) {
        current = activity
    }

    /** The current activity itself, or null when none is started or it was collected. */
    @JvmStatic
    fun current(): Activity? = current?.get()
}
