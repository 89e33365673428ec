/*
 * Provides a Handler on the main looper that is created asynchronous where possible. global wraps
 * it in a HandlerOwner and becomes null if creation throws.
 */
package main.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

internal object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    val global = runCatching {
        HandlerOwner(createHandler(Looper.getMainLooper()))
    }.getOrNull()
    @VisibleForTesting
    fun createHandler(looper: Looper): Handler {
        // On API P and later, Handler.createAsync is called through reflection as a static method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val clazz = Handler::class.java
            val method = clazz.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        // Before P, this tries the hidden constructor with the async flag set to true. Only
        // NoSuchMethodException falls through to a plain Handler; other reflection errors
        // propagate.
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            return constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // fallback to regular handler
        }
        return Handler(looper)
    }

}
