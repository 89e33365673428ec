/*
 * Reacts to session-level events. Being kicked off shows a toast, signal 5 logs the user out with
 * a localized message, and every other signal goes to the default module.
 */
package app2

import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.SiriusApplication
import com.zenravan.im.android.core.base.utils.ToastUtils
import com.zenravan.im.android.core.module.internal.DefaultCommonModule

class KickOffCommonModule(private val application: SiriusApplication) : DefaultCommonModule() {

    override fun beKickOff() {
        // The message string is resolved against the application context, so no activity is
        // needed.
        ToastUtils.show(ContextCompat.getString(application, R.string.be_kick_off))
    }

    override fun onSignalReceived(typ: Int, body: String) {
        when (typ) {
            // Signal 5 logs the user out with a message
            5 -> {
                ContextCompat.getString(application, R.string.un_law_back_login_msg).let {
                    SiriusApplication.logoutUser(it)
                }
            }
            else -> super.onSignalReceived(typ, body)

        }
    }

}
