package click

import android.view.View
import com.veldevio.sirius.ui.web.WebAppActivity

/**
 * Tap on a link in a text message: opens it in the app's web page.
 */
class UrlClickHandler(private val view: View, private val url: String) : () -> Unit {
    override fun invoke() {
        WebAppActivity.Launcher.open(view.context, url)
    }
}
