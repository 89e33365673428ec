/*
 * Only code 0 does anything: it shows the loading indicator with the given text on the
 * BaseMessageActivity, through its UI thread. Every other code does nothing.
 */
package app.chat.message

import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.BaseMessageActivity

// Runs one of several unrelated callbacks, chosen by callbackClass
class DispatchRunnable2(
    private val callbackClass: Int,
    private val keyNames: Any?,
    private val hashKey: Any?
) : Runnable {

    override fun run() {
        when (callbackClass) {
            0 -> {
                val keyNames1 = keyNames as BaseMessageActivity
                val callbackClass = hashKey as String
                keyNames1.runOnUiThread {
                    BaseActivity.showLoading(keyNames1, callbackClass, false)
                }
            }
        }
    }
}
