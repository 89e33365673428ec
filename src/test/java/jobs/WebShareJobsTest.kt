package jobs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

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
        // "Save image" loads the picture the share code names and saves it to the gallery.
        Robolectric.setupContentProvider(DeviceGallery::class.java, MediaStore.AUTHORITY)
        driver.tap("Save image")
        assertTrue(driver.until { driver.toast() != "Copied" })
        assertEquals("Image saved", driver.toast())
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val saved = driver.app.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!
            .use { assertTrue(it.moveToLast()); ContentUris.withAppendedId(images, it.getLong(0)) }
        assertEquals(320, driver.app.contentResolver.openInputStream(saved).use { BitmapFactory.decodeStream(it) }.width)
        driver.tap("Contact")
        assertTrue(driver.until { driver.shows(friend.nickname) })
        driver.tap(friend.nickname)
        assertTrue(driver.until { im.messages.any { it.fUid == user.uid } })
    }
}

/**
 * The gallery as a device's media provider keeps it: Robolectric's own media provider, except that an insert with a
 * wildcard MIME type ("image" with any subtype, which a device takes and Robolectric's provider refuses) leaves the
 * type to the file name.
 */
class DeviceGallery : ContentProvider() {
    private val media = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? = media.insert(uri, values?.apply {
        if (getAsString(MediaStore.MediaColumns.MIME_TYPE)?.endsWith("/*") == true) remove(MediaStore.MediaColumns.MIME_TYPE)
    })
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = media.update(uri, values, selection, args)
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        media.query(uri, projection, selection, args, order)
    override fun openFile(uri: Uri, mode: String) = media.openFile(uri, mode)
    override fun getType(uri: Uri) = media.getType(uri)
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = media.delete(uri, selection, args)
}
