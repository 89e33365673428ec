package click

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Tap on an email address in a text message: opens a mail to it.
 */
class EmailClickHandler(private val view: View, private val email: String) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        intent.resolveActivity(view.context.packageManager)?.let {
            view.context.startActivity(intent)
        }
    }
}
