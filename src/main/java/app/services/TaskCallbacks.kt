package app.services

import android.media.Spatializer
import androidx.media3.common.audio.DefaultGainProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor

/**
 * Each callback interface is satisfied by a one-line delegation to a library static.
 */
class TaskCallbacks : OnFailureListener, DefaultGainProvider.FadeProvider, Q1.g_2<Any?, Any?>, Continuation<Any?, Any?> {

    override fun apply(report: Any?): Any {
        report as CrashlyticsReport
        return DataTransportCrashlyticsReportSender.a(report)
    }

    override fun then(task: Task<Any?>): Any? {
        return FcmBroadcastProcessor.c(task)
    }

    override fun getGainFactorAt(position: Long, rampDuration: Long): Float {
        return DefaultGainProvider.a(position, rampDuration)
    }

    /**
     * A failed identification leaves its listener registered in LanguageTranslator without ever
     * calling it.
     */
    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }

    companion object {

        fun asSpatializer(obj: Any): Spatializer {
            // Unchecked cast; any other type throws ClassCastException.
            return obj as Spatializer
        }

        fun concat3(s1: String, s2: String, s3: String): String {
            return "$s1$s2$s3"
        }
    }
}
