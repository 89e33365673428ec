/*
 * Serves as a click callback that takes a tag string and opens the matching creation or web screen
 * from the main activity. The tag is compared with the titles of the three given menu items in
 * turn, and the first match wins, so an item sharing a title with an earlier one is never reached.
 * A tag that matches none of them does nothing.
 */
package app.hall

import android.content.Intent
import android.net.Uri
import app.AppSession
import app.glide.options.UrlUtils
import app.menu.model.IconMenuItem
import urls.UrlKeys
import com.veldevio.sirius.ui.main.MainActivity
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.veldevio.sirius.ui.web.WebAppActivity

class TagClickHandler(
    val solreTixTag: IconMenuItem,
    val activity: MainActivity,
    val lantaRiaTag: IconMenuItem,
    val aiImageTag: IconMenuItem
) : Function1<String, Unit> {
    override fun invoke(tag: String) {
        if (tag == solreTixTag.title) {
            PostSolreTixActivity.start(activity, null)
            return
        }
        if (tag == lantaRiaTag.title) {
            CreateLantaRiaActivity.Starter.start(activity, null)
            return
        }
        if (tag == aiImageTag.title) {
            // Nothing opens when the config or its aiImageH5 URL is null.
            AppSession.config?.aiImageH5?.let { url ->
                if (!UrlUtils.isSameHost(url, UrlKeys.getBaseUrl("user"))) {
                    val purpose = Intent(Intent.ACTION_VIEW)
                    purpose.data = Uri.parse(url)
                    activity.startActivity(purpose)
                    return
                }
                val purpose = Intent(activity, WebAppActivity::class.java)
                purpose.putExtra("url", url)
                activity.startActivity(purpose)
            }
        }
    }
}
