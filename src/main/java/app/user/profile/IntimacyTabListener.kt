/*
 * Opens a web page for the wealth or charm tag, built from the configured intimacy URL and the
 * shown user's id; other tags, or a missing user, config or URL, do nothing.
 */
package app.user.profile

import app.AppSession
import app.ui.tag.TagListener
import com.veldevio.sirius.ui.web.WebAppActivity

internal class IntimacyTabListener(
    private val fragment: UserProfileFragment,
) : TagListener {
  override fun onTagSelected(tag: String) {
    val vo = UserProfileFragment.getUserArgumentOf(this.fragment) ?: return
    val id : Long = vo.id
    val config = AppSession.config ?: return
    val baseUrl = config.userIntimacyUrl ?: return
    if (tag == "wealth") {
      val args = fragment.requireActivity()
      // For example, id 42 appends ?user_id=42&board=wealth to the base URL.
      val url = baseUrl + "?user_id=" + id + "&board=wealth"
      WebAppActivity.Launcher.open(args, url)
    } else if (tag == "charm") {
      val fa = fragment.requireActivity()
      val url = baseUrl + "?user_id=" + id + "&board=charm"
      WebAppActivity.Launcher.open(fa, url)
    }
  }
}
