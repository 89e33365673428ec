package app.queue

import android.app.Activity

/**
 * An action waiting in PendingActionQueue for an activity to run on. Actions with the same key
 * are queued once.
 */
interface PendingAction {
    fun key(): String

    /** True when the action waits while a login screen is in front. */
    fun deferOnLogin(): Boolean

    fun perform(activity: Activity)
}
