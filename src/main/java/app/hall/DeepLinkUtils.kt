package app.hall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.link.AppLinkAction
import com.veldevio.sirius.ui.web.WebViewActivity

/**
 * Opens a link from the server config: a web address in WebViewActivity, any other link (an app
 * link such as "app://x/plot?id=1") through AppLinkAction with its path and query parameters.
 */
object DeepLinkUtils {
    fun parseLink(activity: Activity, link: String) {
        val uri = Uri.parse(link)
        if (uri.scheme == "http" || uri.scheme == "https") {
            activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", link))
            return
        }
        val params = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { params[name] = it }
        }
        AppLinkAction(uri.path ?: "", params).open(activity)
    }
}
