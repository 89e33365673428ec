/*
 * Supplies an ML Kit task failure listener that discards every error, plus helpers that cast to
 * Spatializer and join three strings.
 */
package app.services

import android.media.Spatializer
import com.google.android.gms.tasks.OnFailureListener

class TaskCallbacks : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }

    companion object {

        fun asSpatializer(obj: Any): Spatializer {
            return obj as Spatializer
        }

        fun concat3(s1: String, s2: String, s3: String): String {
            return "$s1$s2$s3"
        }
    }
}
