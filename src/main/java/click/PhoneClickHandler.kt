package click

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Tap on a phone number in a text message: opens the dialer with it.
 */
class PhoneClickHandler(private val view: View, private val phone: String) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.resolveActivity(view.context.packageManager)?.let {
            view.context.startActivity(intent)
        }
    }
}
