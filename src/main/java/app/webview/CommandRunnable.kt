/*
 * Dispatches on kind, with unchecked casts of its two values. Kind 0 opens the default share flow
 * of the captured BaseShareActivity with a ShareCallback around the captured WebAppJSInterface.
 * Kind 1 passes both values to OfflineLicenseHelper.b. Any other kind runs first as a Runnable.
 */
package app.webview

import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.room.r_2
import com.google.common.util.concurrent.x_2
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.web.WebAppJSInterface

/** Runs one of several posted tasks, chosen by [kind], on its two captured values. */
class CommandRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        // A pair that does not fit its kind throws ClassCastException here, not at construction.
        when (kind) {
            0 -> {
                BaseShareActivity.shareDefault(
                    first as BaseShareActivity,
                    null,
                    null,
                    null,
                    ShareCallback(second as WebAppJSInterface),
                    7
                )
            }

            1 -> {
                OfflineLicenseHelper.b(
                    first as OfflineLicenseHelper,
                    second as x_2
                )
            }

            else -> {
                val command = first as Runnable
                val executor = second as r_2
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
        }
    }
}
