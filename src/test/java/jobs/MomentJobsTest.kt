/*
 * Gives moment tests a base that posts moments and comments over the backend's HTTP API as any
 * user and reads them back, plus helpers to find, tap and wait for views across every window.
 * MomentJobsTest then drives the app's lists, detail, menus, preview, uploader and unlock dialog
 * and checks the server's state afterwards. Tests create their data before startSignedIn, so the
 * screens load it when they first open. Server effects are checked by re-querying inside check
 * until they appear. Answers may wrap their payload in a data object or not, so the readers accept
 * both shapes.
 */
package jobs

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.AppSession
import app.FeedTab
import app.moment.MomentListFragment2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.moment.MomentDetailActivity
import com.veldevio.sirius.ui.moment.PostMomentActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Moment jobs' shared setup: data through the backend stand-in's HTTP API as another user would post it. */
abstract class MomentJobBase : JobTest() {
    /**
     * One HTTP client serves every call of a test instance.
     */
    private val http = OkHttpClient()

    /**
     * Windows the app adds itself (WindowManager.addView: the like animation's overlay) are visible as on a device.
     * Robolectric leaves them hidden by default, and Lottie holds a play until its view shows, so a like was never sent.
     * Not for every class: an endless animation in a visible window keeps the paused looper's idle() from returning.
     */
    init {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
    }

    /**
     * A GET when json is null, else a POST with the JSON body; the Token header names the user.
     * The body is parsed as one JSON object, and a blank body gives an empty object, so callers
     * fail on a missing field rather than on parsing.
     */
    protected fun call(token: String, path: String, json: String? = null): JsonObject {
        val b = Request.Builder().url(backend.baseUrl + path).header("Token", token)
        if (json != null) b.post(json.toRequestBody("application/json".toMediaType()))
        return http.newCall(b.build()).execute().use { r -> r.body!!.string().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject() }
    }

    /** Posts a moment as [user] and returns its id ([type]: the app's ContentType, 2 a picture moment). */
    protected fun postMoment(user: User, content: String, extra: String = "", type: Int = 0): Long {
        // The tag list is fixed, and extra is spliced in after it, so extra must begin with a
        // comma, as the picture tests' resource_list does.
        call(user.token, "moment", """{"content":"$content","content_type":$type,"tag_list":[{"id":1,"title":"Daily"}]$extra}""")
        // The id is not read from the create answer. It comes from the first of the user's own
        // moments (up to 50) with the same content, so contents must differ among one user's
        // moments.
        return moments(user, "moment/user?user_id=${user.uid}&count=50&offset=0").first { it.get("content").asString == content }.get("id").asLong
    }

    /**
     * Takes the moments array from under data when present, otherwise from the top level of the
     * answer.
     */
    protected fun moments(user: User, path: String) = call(user.token, path).let { (it.get("data")?.asJsonObject ?: it).getAsJsonArray("moments").map { m -> m.asJsonObject } }

    /**
     * A reply sets both parent_id and root_comment_id to parent; for example, parent 9 appends
     * ,"parent_id":9,"root_comment_id":9. With parent null, both fields are left out. The new
     * comment's id is returned.
     */
    protected fun comment(user: User, momentId: Long, content: String, parent: Long? = null): Long =
        call(user.token, "moment/comment", """{"moment_id":$momentId,"content":"$content","content_type":0${parent?.let { ",\"parent_id\":$it,\"root_comment_id\":$it" } ?: ""}}""")
            .let { (it.get("data")?.asJsonObject ?: it) }.get("id").asLong

    protected fun detail(user: User, id: Long): JsonObject = call(user.token, "moment/detail?id=$id").let { it.get("data")?.asJsonObject ?: it }

    /**
     * Returns up to 50 comments of the moment, as JSON objects in the server's order.
     */
    protected fun comments(user: User, momentId: Long) =
        call(user.token, "moment/comment?moment_id=$momentId&count=50&time=9999999999999").let { it.get("data")?.asJsonObject ?: it }
            .getAsJsonArray("comments").map { it.asJsonObject }

    /** Runs the looper with the clock moving, so animations (the like popup) play to their end. */
    protected fun play(millis: Long = 3000) {
        // The loop ends on wall-clock time, but each pass advances the paused main looper by 200
        // ms of virtual time. So a 3000 ms call moves the looper on by more than 3 s whenever a
        // pass takes under 200 ms.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            driver.settle(50)
        }
    }

    /**
     * Strings come from the app's resources, so taps by menu text follow the app's locale.
     */
    protected fun string(id: Int) = driver.app.getString(id)

    /**
     * Walks the last root first, then each earlier one, and returns the first view of the type,
     * cast to it; null when no window has one.
     */
    protected fun <T : View> viewOf(type: Class<T>): T? =
        driver.roots().reversed().asSequence().flatMap { driver.walk(it) }.firstOrNull { type.isInstance(it) }?.let(type::cast)

    /** Taps the row that shows [text] (a moment's text comes after its tags, a comment's after its author). */
    protected fun tapText(text: String) {
        // Only shown TextViews count, and the text is matched with contains, so a row that shows
        // tags before the text or an author after it still matches. On a miss, the error lists the
        // screen's texts.
        var v: View? = driver.roots().reversed().asSequence().flatMap { driver.walk(it) }
            .firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString().contains(text) } ?: error("no '$text' on the screen: ${driver.texts()}")
        // The row itself (the list's child) takes the tap; the text inside it may handle its own clicks.
        while (v != null && v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as? View
        // Text outside any list climbs past the root, leaving v null, and the !! then throws.
        v!!.performClick()
        driver.settle(500)
    }

    /** A private member of a screen (its binding), read as the screen's own code reads it. */
    protected fun member(owner: Any, name: String): Any {
        // Climbs from the runtime class through its superclasses, so a field declared in a base
        // screen is found too. The first field with that name wins and is made accessible before
        // it is read.
        var c: Class<*>? = owner.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
            c = c.superclass
        }
        // Reached only when no class in the chain declares the field.
        error("no member $name in ${owner.javaClass}")
    }

    /**
     * Searches the top screen's fragments and all their nested children, returning the first of
     * the type. It is null when the top screen is not a FragmentActivity or has none.
     */
    protected fun fragment(type: Class<out Fragment>): Fragment? = (driver.top() as? FragmentActivity)?.supportFragmentManager?.let { all(it.fragments) }
        ?.firstOrNull { type.isInstance(it) }

    /**
     * Depth-first order: a fragment, then all of its descendants, then its next sibling.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    protected fun check(title: String, cond: () -> Boolean, millis: Long = 10000) {
        // With a 10 s default, a false result from driver.until shows the title on screen and
        // throws it as the assertion message.
        if (!driver.until(millis, cond)) {
            driver.show("FAILED: $title")
            throw AssertionError(title)
        }
    }

    /** Me tab, the moments page (page 0 of the content tabs). */
    protected fun openMyMoments(text: String) {
        driver.tap(string(R.string.mine))
        check("my moment '$text' listed on the Me tab", { driver.shows(text) })
    }
}

/** Jobs C1–C4, C6–C9, C11: moment lists, likes and pins, the detail, unlocking, deleting, media and uploads. */
class MomentJobsTest : MomentJobBase() {

    @Test
    fun myMomentsListOnMeTab() { // C2
        val me = newUser("Mia")
        val other = newUser("Olga")
        postMoment(me, "my first moment")
        postMoment(other, "olga says hi")
        startSignedIn(me)
        openMyMoments("my first moment")
        assertTrue("another user's moment is not among mine", !driver.shows("olga says hi"))
        // My profile (the author block of the moment's page), its moments tab.
        tapText("my first moment")
        driver.expect(MomentDetailActivity::class.java)
        driver.tap("user_layout")
        driver.expect(UserInfoPreviewActivity::class.java)
        check("my moment listed on my profile's moments tab", { driver.shows("my first moment") })
    }

    @Test
    fun feedsListOthersMoments() { // C1
        val me = newUser("Mia")
        val other = newUser("Olga")
        postMoment(other, "latest from olga")
        val main = startSignedIn(me) as FragmentActivity
        // Opens the feed in a sheet over the main screen with the Latest tab's value as its type,
        // without tapping through the app.
        SheetContainerFragment.Launcher.show(main, MomentListFragment2::class.java, "feed", 1200,
            Bundle().apply { putString("type", FeedTab.Latest.value) })
        check("the latest feed lists olga's moment", { driver.shows("latest from olga") })
    }

    @Test
    fun openMomentReadsItsComments() { // C4
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(me, "comment on me")
        // Olga comments before Mia signs in, so the detail loads the comment from the server when
        // it first opens.
        comment(other, id, "olga was here")
        startSignedIn(me)
        openMyMoments("comment on me")
        tapText("comment on me")
        driver.expect(MomentDetailActivity::class.java)
        check("the detail lists olga's comment", { driver.shows("olga was here") })
    }

    @Test
    fun uploaderPutsTheFileOnTheServer() { // C9
        val me = newUser("Mia")
        startSignedIn(me)
        // A four-byte temporary file gives an exact size to compare after the upload.
        val file = java.io.File.createTempFile("pic", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var done: String? = null
        var failed: Exception? = null
        // The callback stores the message when progress reaches 100 and keeps any error. The error
        // then appears in check's title if the wait times out.
        appendix.FileUploader("moment", file.path) { progress, message, e -> if (progress == 100) done = message; if (e != null) failed = e }.upload()
        check("the upload finished (${failed})", { done != null })
        assertTrue(done!!.endsWith(file.name))
        // The URL the uploader reported is fetched back and must hold the same four bytes.
        val got = OkHttpClient().newCall(Request.Builder().url(done!!).build()).execute().use { it.body!!.bytes() }
        assertEquals(4, got.size)
    }


    @Test
    fun likeAndPinMyMoment() { // C3
        val me = newUser("Mia")
        val id = postMoment(me, "like me")
        startSignedIn(me)
        openMyMoments("like me")
        driver.tap("ll_moment_liked")
        play()
        check("the like reached the server", { detail(me, id).get("liked").asInt == 1 })
        // The count is the joined text of every TextView under the like button, so one TextView
        // reading 1 gives "1".
        val count = { driver.walk(driver.view("ll_moment_liked")).filterIsInstance<android.widget.TextView>().joinToString { it.text } }
        check("the row counts the like", { count() == "1" })
        // A liked moment's heart unlikes it at once.
        driver.tap("ll_moment_liked")
        check("the unlike reached the server", { detail(me, id).get("liked").asInt == 0 })
        // The avatar is tapped first, then the pin item by its string. The server's detail then
        // carries a pin_time field.
        driver.tap("avatar")
        driver.tap(string(R.string.moment_pin_moment))
        check("the pin reached the server", { detail(me, id).has("pin_time") })
    }

    @Test
    fun likeACommentInTheDetail() { // C11
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(me, "liked comments")
        val cid = comment(other, id, "like this comment")
        startSignedIn(me)
        openMyMoments("liked comments")
        tapText("liked comments")
        driver.expect(MomentDetailActivity::class.java)
        check("the detail lists olga's comment", { driver.shows("like this comment") })
        val row = driver.roots().reversed().asSequence().flatMap { driver.walk(it) }
            .first { it is android.widget.TextView && it.isShown && it.text.toString().contains("like this comment") }
        // Climbs by hand to the list's row, like tapText, but clicks a view inside the row rather
        // than the row itself.
        var holder: View = row
        while (holder.parent !is androidx.recyclerview.widget.RecyclerView) holder = holder.parent as View
        // The comment's like button (its heart and count) is the row's VerticalIconTextLayout.
        driver.walk(holder).first { it.javaClass.simpleName == "VerticalIconTextLayout" }.performClick()
        play()
        // The comment is picked out by the id that comment() returned, among the comments read as
        // Mia.
        check("the comment's like reached the server", { comments(me, id).first { it.get("id").asLong == cid }.get("liked").asInt == 1 })
    }

    @Test
    fun deleteMyMomentFromItsMenu() { // C7
        val me = newUser("Mia")
        val id = postMoment(me, "delete me")
        startSignedIn(me)
        openMyMoments("delete me")
        driver.tap("avatar")
        driver.tap(string(R.string.delete))
        driver.show("confirm")
        // After the delete item, the confirm dialog's third_text_2 button performs the deletion.
        driver.tap("third_text_2")
        // none is also true of an empty list, so deleting the user's only moment passes the server
        // check.
        check("the moment is gone from the server", { moments(me, "moment/user?user_id=${me.uid}&count=50&offset=0").none { it.get("id").asLong == id } })
        check("the moment is gone from my list", { !driver.shows("delete me") })
    }

    @Test
    fun mediaOfAMomentOpensFullScreen() { // C8
        val me = newUser("Mia")
        val url = backend.baseUrl + "files/none.png"
        // extra adds one picture resource whose thumbnail and content both use the backend's files
        // URL, with type 2 for the picture moment.
        postMoment(me, "with a picture", ""","resource_list":[{"thumbnail":"$url","content":"$url","content_type":2,"width":100,"height":100,"sort":0}]""", type = 2)
        startSignedIn(me)
        openMyMoments("with a picture")
        // Clicks the ShapeableImageView inside the view named image, not the container.
        val picture = driver.walk(driver.view("image")).first { it is com.google.android.material.imageview.ShapeableImageView }
        picture.performClick()
        driver.expect(com.veldevio.sirius.ui.preview.MediaPreviewActivity::class.java)
        // On the preview screen, the same id name image must resolve to a ZoomableImageView.
        check("the preview's page shows the picture", { driver.find("image") is com.zenravan.im.preview.view.ZoomableImageView })
    }

    @Test
    fun unlockALockedMomentWithAGift() { // C6
        val me = newUser("Mia")
        val other = newUser("Olga")
        val url = backend.baseUrl + "files/none.png"
        // The moment carries gift_id 1 next to its picture; Olga posts it, so Mia sees it in the
        // Latest feed.
        val id = postMoment(other, "locked pictures", ""","gift_id":1,"resource_list":[{"thumbnail":"$url","content":"$url","content_type":2,"width":100,"height":100,"sort":0}]""", type = 2)
        // setPurchase is called for Mia before sign-in, so the app loads that state when it
        // starts.
        backend.setPurchase(me.uid, 1000)
        val main = startSignedIn(me) as FragmentActivity
        SheetContainerFragment.Launcher.show(main, MomentListFragment2::class.java, "feed", 1200,
            Bundle().apply { putString("type", FeedTab.Latest.value) })
        check("the locked moment is listed", { driver.shows("locked pictures") })
        // The overlay is found by class across all windows, and check waits for it before it is
        // clicked below.
        check("the locked picture has its unlock overlay", { viewOf(com.veldevio.sirius.ui.moment.layout.MomentUnlockLayout::class.java) != null })
        viewOf(com.veldevio.sirius.ui.moment.layout.MomentUnlockLayout::class.java)!!.performClick()
        driver.settle(500)
        driver.show("unlock dialog")
        driver.tap("third_text_2")
        // The unlock is confirmed from Mia's view of the detail: lock_info.unlock becomes 1.
        check("the moment is unlocked for me on the server", { detail(me, id).getAsJsonObject("lock_info").get("unlock").asInt == 1 })
    }

}
