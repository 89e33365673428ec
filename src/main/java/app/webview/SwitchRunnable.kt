package app.webview

import android.graphics.Bitmap
import com.veldevio.sirius.ui.web.WebAppJSInterface

/** Runs one of several posted tasks, chosen by [kind], on its two captured values. */
class SwitchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    /**
     * Each kind expects one fixed pair of types. A wrong type, or null, fails the cast when the
     * task runs, not when it is posted.
     */
    override fun run() {
        when (kind) {
            0 -> WebAppJSInterface.b(
                first as WebAppJSInterface,
                second as Bitmap
            )
        }
    }
}
