package app.toast

import com.hjq.toast.Toaster

/**
 * Shows a text as a toast on the thread it runs on (the UI thread); the one before is cancelled so
 * the new text replaces it at once.
 */
class ToastTextRunnable(private val text: String, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                Toaster.cancel()
                Toaster.show(text)
            }
        }
    }
}
