/*
 * Registers an AppLifecycleTracker on the Robolectric application and moves two plain activities
 * through their lifecycles. It records the foreground and background events arriving on XEventBus,
 * and reads IMCoreManager's foreground flag and ActivityTracker.current() at each step.
 */
package app.status

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Observer
import app.EventType
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.event.XEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLifecycleTrackerTest {

    /** Moving from one screen to the next is no trip to the background; leaving the last one is. */
    @Test
    fun foregroundAndBackgroundOnlyAtTheEdges() {
        val events = mutableListOf<String>()
        // The observers are added before the tracker is registered, so the first foreground event
        // is caught.
        XEventBus.observe(EventType.AppForeground.value, Observer<Any?> { events.add("fg") })
        XEventBus.observe(EventType.AppBackground.value, Observer<Any?> { events.add("bg") })
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppLifecycleTracker())

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(IMCoreManager.isAppForeground())
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // The second activity is already set up when the first one stops, so no background event
        // may fire here.
        first.pause().stop()
        assertSame(second.get(), ActivityTracker.current())
        assertEquals(listOf("fg"), events)

        second.pause().stop()
        assertEquals(listOf("fg", "bg"), events)
        assertFalse(IMCoreManager.isAppForeground())
        // Once the last activity has stopped, ActivityTracker.current() must return null.
        assertEquals(null, ActivityTracker.current())
    }
}
