/*
 * Drives the Message tab's chat list through shared helpers. call sends HTTP requests to the
 * backend as a given user, pickMenu and menuTitles read the last popup menu Robolectric recorded,
 * and row climbs from a shown text up to its chat-row container. Each test seeds one session with
 * messages from a peer, signs in as the other user, and checks the screen and the local session
 * database: last message and unread count, a reload after the list's view is recreated, and the
 * pin, mute and delete menu entries.
 */
package jobs

import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.session.SessionRepository
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import start.AppDriver

/** Calls the backend stand-in's HTTP API as the user holding [token] (set-up of data another user owns). */
internal fun JobTest.call(token: String, method: String, path: String, json: String? = null): com.google.gson.JsonObject {
    // A null json leaves the body null here. The next line then sends an empty JSON object for
    // every method except GET, because OkHttp rejects a body on GET and requires one for methods
    // such as POST.
    val body = json?.toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(backendUrl() + path).header("Token", token)
        .method(method, body ?: if (method == "GET") null else "{}".toRequestBody("application/json".toMediaType())).build()
    OkHttpClient().newCall(request).execute().use { response ->
        val text = response.body!!.string()
        // Any non-2xx status fails with the method, path, code and body text, so a failed set-up
        // call says which request broke.
        check(response.isSuccessful) { "$method $path: ${response.code} $text" }
        // A blank body parses as "{}", so endpoints with no payload still yield a JsonObject; a
        // body that is a JSON array throws here.
        return com.google.gson.JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject
    }
}

/**
 * The `!!` throws if no backend has been started for the test.
 */
internal fun backendUrl(): String = standin.StandIns.backend!!.baseUrl

/** Picks [title] in the popup menu shown last (the chat list's long-press menu). */
internal fun pickMenu(title: String) {
    // If no popup has been shown, this throws instead of silently clicking nothing.
    val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu() ?: error("no popup menu")
    val items = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
    val item = items.firstOrNull { it.title.toString() == title } ?: error("no '$title' in ${items.map { it.title }}")
    // Invokes the listener the app registered, not a view click, then dismisses the popup as a
    // real menu pick would.
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    popup.dismiss()
}

internal fun menuTitles(): List<String> {
    // Unlike pickMenu, having no popup yields an empty list, so a caller's contains check fails
    // instead of throwing.
    val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu() ?: return emptyList()
    return (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() }
}

/** The chat-list row (its clickable container) that shows [text]. */
internal fun AppDriver.row(text: String): View {
    var v: View? = view(text)
    // Walks up one parent at a time until it reaches the view with id cl_container. If there is no
    // such ancestor, the loop ends at a null parent and the error names the text.
    while (v != null && v.id != R.id.cl_container) v = v.parent as? View
    return v ?: error("'$text' is in no chat row")
}

/** Jobs B1–B2: the chat list of the Message tab, and its long-press menu (pin, mute, delete). */
class ChatListJobsTest : JobTest() {

    @Test
    fun chatListShowsPeerLastMessageAndUnreadCount() {
        val me = newUser("ListMe")
        val peer = newUser("ListPeer")
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, "first hello")
        im.post(peer.uid, sid, 1, "second hello")
        val main = startSignedIn(me) as FragmentActivity
        assertTrue("row with the last message", driver.until { driver.shows("second hello") && driver.shows("ListPeer") })
        val row = driver.row("second hello")
        // Two unread posts from the peer give the count "2".
        assertEquals("2", row.findViewById<TextView>(R.id.tv_unread_count).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_unread_count).visibility)

        // The list's view made anew (its fragment detached and attached again) loads the sessions again.
        val list = generateSequence(main.supportFragmentManager.fragments) { fs -> fs.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().first { it is SessionRepository }
        // Detach and then attach with commitNow destroys and recreates the fragment's view
        // synchronously, without removing the fragment itself.
        list.parentFragmentManager.beginTransaction().detach(list).commitNow()
        list.parentFragmentManager.beginTransaction().attach(list).commitNow()
        assertTrue("row again after the view is made anew", driver.until { driver.shows("second hello") })
    }

    @Test
    fun longPressPinsMutesAndDeletesChat() {
        val me = newUser("MenuMe")
        val peer = newUser("MenuPeer")
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, "pin me")
        val main = startSignedIn(me)
        assertTrue(driver.until { driver.shows("pin me") })
        val dao = IMCoreManager.getDb().sessionDao()

        driver.longTap(driver.row("pin me"))
        pickMenu(main.getString(R.string.pin))
        // A pin shows in the local session row as a topTimestamp above zero.
        assertTrue("pinned", driver.until { dao.findById(sid).topTimestamp > 0 })

        driver.longTap(driver.row("pin me"))
        // Once the chat is pinned, the same menu offers cancel_pin in place of pin.
        assertTrue(menuTitles().contains(main.getString(R.string.cancel_pin)))
        pickMenu(main.getString(R.string.silence))
        // Mute is the Silence bit of the session's status flags, tested with a bitwise and.
        assertTrue("muted", driver.until { dao.findById(sid).status and SessionStatus.Silence.value != 0 })

        driver.longTap(driver.row("pin me"))
        pickMenu(main.getString(R.string.delete))
        assertTrue("row gone", driver.until { !driver.shows("pin me") })
        // Delete removes the local session row, so findById returns null.
        assertNull(dao.findById(sid))
    }
}
