package app.toast

import com.hjq.toast.Toaster

/**
 * Shows a text toast when run (posted to the UI thread by the screens); the new text replaces any
 * toast still showing. kind only tells the call sites apart.
 */
class ToastTextRunnable(val text: String, val kind: Int) : Runnable {
    override fun run() {
        Toaster.cancel()
        Toaster.show(text)
    }
}
