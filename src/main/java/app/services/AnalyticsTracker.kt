package app.services

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldevio.sirius.SiriusApplication

class AnalyticsTracker(application: SiriusApplication) {

    /**
     * One instance is obtained from the application at construction.
     */
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    fun setUserId(id: String) {
        analytics.setUserId(id)
    }
}
