/*
 * Keeps the current activity in a volatile field and tells listeners when one becomes available.
 * setActivity notifies every registered listener, and addListener notifies a new one at once if an
 * activity is already set.
 */
package app.activity

import android.content.Context
import androidx.activity.ComponentActivity
import java.util.concurrent.CopyOnWriteArraySet

internal class ActivityHost {
    private val listeners = CopyOnWriteArraySet<ActivityListener>()

    @Volatile
    private var activity: ComponentActivity? = null

    val context: Context? get() = activity

    fun addListener(listener: ActivityListener) {
        activity?.let { listener.onActivityAvailable(it) }

        listeners += listener
    }

    fun clearActivity() {
        activity = null
    }

    fun setActivity(activity: ComponentActivity) {
        this.activity = activity

        listeners.forEach { it.onActivityAvailable(activity) }
    }

    fun removeListener(listener: ActivityListener) {
        listeners -= listener
    }
}
