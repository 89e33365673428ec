package app.services

import com.veldevio.sirius.SiriusApplication

/**
 * Starts the app-wide services when the process starts: the analytics tracker, kept for the app's
 * lifetime.
 */
object ServiceStarter {
    var analytics: AnalyticsTracker? = null
        private set

    @JvmStatic
    fun start(app: SiriusApplication) {
        analytics = AnalyticsTracker(app)
    }
}
