package jobs

import android.content.Intent
import android.webkit.WebView
import app.link.AppLinkAction
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.ui.skuPay.PurchaseVipActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.veldevio.sirius.ui.user.UserVisitActivity
import com.veldevio.sirius.ui.web.WebAppActivity
import com.veldevio.sirius.ui.web.WebAppJSInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs H19 (web app with JS bridge), H20 (plain web page), H21 (share) and H24 (visitors, VIP-gated). */
class WebShareJobsTest : JobTest() {

    /** Opens the app's own web page in WebAppActivity and returns its JS bridge. */
    private fun openWebApp(path: String): WebAppJSInterface {
        driver.launch(Intent(driver.app, WebAppActivity::class.java).putExtra("url", backend.baseUrl + path))
        val page = driver.expect(WebAppActivity::class.java)
        driver.until { driver.walk(page.window.decorView).filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl != null } }
        val web = driver.walk(page.window.decorView).filterIsInstance<WebView>().first()
        assertEquals(backend.baseUrl + path, shadowOf(web).lastLoadedUrl)
        return shadowOf(web).getJavascriptInterface("siriusNativeApi") as WebAppJSInterface
    }

    @Test
    fun webAppPageOpensAUserPageThroughTheBridge() {
        startSignedIn(newUser("Surfer"))
        val other = newUser("Host${System.nanoTime() % 10000}")
        val bridge = openWebApp("page/lottery")
        bridge.openUserPage("""{"id":"${other.uid}"}""")
        driver.expect(UserInfoPreviewActivity::class.java)
        assertTrue(driver.until { driver.shows(other.nickname) })
    }

    @Test
    fun visitorsListShowsWhoVisitedAndStaysVipGated() {
        val user = newUser("Visited")
        val visitor = newUser("Visitor${System.nanoTime() % 10000}")
        StandInHttp.call(backend.baseUrl, visitor.token, "GET", "user/extra?user_id=${user.uid}&visitor_id=${visitor.uid}")
        startSignedIn(user)
        val bridge = openWebApp("page/tasks")
        bridge.openPage("""{"route":"user/visit"}""")
        driver.expect(UserVisitActivity::class.java)
        assertTrue(driver.until { driver.shows(visitor.nickname) })
        // Unpaid: a visitor's row leads to the VIP purchase, not to the profile.
        driver.tap(visitor.nickname)
        driver.expect(PurchaseVipActivity::class.java)
    }

    @Test
    fun aiCharacterIsSharedToAContact() {
        val user = newUser("Sharer")
        val friend = newUser("Friend${System.nanoTime() % 10000}")
        StandInHttp.call(backend.baseUrl, user.token, "POST", "contact/follow", """{"contact_id":${friend.uid}}""")
        val entity = StandInHttp.call(backend.baseUrl, user.token, "POST", "smart_entity", """{"nickname":"Shared Bot","open":1}""")!!
            .getAsJsonObject("smart_entity").get("id").asLong
        val main = startSignedIn(user)
        AppLinkAction("/smart_entity", linkedMapOf("id" to entity.toString())).perform(main)
        driver.expect(LantaRiaActivity::class.java)
        driver.tap("action")
        driver.tap("Share")
        assertTrue(driver.until { driver.shows("Contact") })
        // H21: the button labelled "Copy link" copies the link (saving the image has its own button).
        driver.tap("Copy link")
        assertEquals("Copied", driver.toast())
        driver.tap("Contact")
        assertTrue(driver.until { driver.shows(friend.nickname) })
        driver.tap(friend.nickname)
        assertTrue(driver.until { im.messages.any { it.fUid == user.uid } })
    }
}
