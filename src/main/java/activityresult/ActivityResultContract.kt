package activityresult

import android.content.Context
import android.content.Intent

import java.io.Serializable

abstract class ActivityResultContract<I, O> {
    /** Create an intent that can be used to start an Activity for result.  */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from
     * [android.app.Activity.setResult] to
     * an output object.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * The default of null means no result is known without starting the Activity.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<T>(private val value: Serializable) {
        /**
         * The cast to T is unchecked, so a value of another type fails only where the caller uses
         * it as T.
         */
        @Suppress("UNCHECKED_CAST")
        fun getValue(): T = value as T
    }
}
