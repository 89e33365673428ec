/*
 * Tests the chat's emoji panel and the user's sticker categories. openEmojiPanel seeds two users,
 * one session and a peer message, optionally creating a sticker category first, then signs in,
 * opens the chat and opens the panel. page selects a provider's tab and returns its fragment, and
 * firstCell finds a clickable cell in it. api posts as a given user and returns the created
 * object's id; stickerCategory uses it to make a "Cats" category with one image. The tests then
 * check the input text, the session's messages, the local emoji database, and the server's
 * category listings.
 */
package jobs

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.emoji.ui.EmojiTabProvider
import app.imagepanel.ImagePanelProvider
import com.google.gson.JsonParser
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.provider.emoji.IMUnicodeEmojiEmojiProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Jobs B32, B37–B42: the chat's emoji panel (unicode emoji, the random dice and stones, my stickers), my sticker
 * categories synced from the server at start and managed from Settings.
 */
class EmojiJobsTest : JobTest() {

    /**
     * me and peer must be set, by openEmojiPanel, openMyCategories or the test itself, before
     * stickerCategory or any assertion reads them.
     */
    private lateinit var me: User
    private lateinit var peer: User
    private var sessionId = 0L

    /** Signs in as a new user with a chat from Peer, opens it from the chat list and opens the emoji panel. */
    private fun openEmojiPanel(category: Boolean = false): Long? {
        me = newUser("Me")
        peer = newUser("Peer")
        val mine = if (category) stickerCategory() else null
        sessionId = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sessionId, 1, "hello")
        startSignedIn(me)
        // Waits until the synced category is in the local emoji database before the chat is
        // opened.
        if (mine != null) assertTrue(driver.until { AppSession.emojiDatabase?.categoryListener?.findCategory(mine) != null })
        assertTrue(driver.until { driver.find("Peer") != null })
        driver.tap("Peer")
        driver.expect(ContactMessageActivity::class.java)
        driver.tap("iv_emo")
        return mine
    }

    /** Taps the panel's tab of the first provider of [type] (of [category] if given) and returns its page. */
    private fun page(type: Class<*>, category: Long? = null): Fragment {
        // The panel providers outlive the app of each test: a sticker tab is picked by its category.
        val index = IMUIManager.allEmojiPanelProviders().indexOfFirst { type.isInstance(it) && (category == null || (it as EmojiTabProvider).category.id == category) }
        assertTrue("no ${type.simpleName} registered", index >= 0)
        (driver.view("vp_emoji_title") as RecyclerView).let { tabs ->
            tabs.scrollToPosition(index)
            // Scrolling does not lay out the row at once, so this waits up to 3000 ms for the view
            // holder. The `!!` throws if it never appears.
            driver.until(3000) { tabs.findViewHolderForAdapterPosition(index) != null }
            tabs.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        }
        driver.settle(500)
        // Collects fragments from every nested child manager, because the emoji page sits inside
        // the panel's own fragments.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // The page is picked by the tag "f" plus the tab index and by being an
        // IMBaseEmojiFragment.
        return all((driver.top() as FragmentActivity).supportFragmentManager).first { it.tag == "f$index" && it is IMBaseEmojiFragment }
    }

    private fun firstCell(page: Fragment): View {
        val grid = driver.walk(page.requireView()).filterIsInstance<RecyclerView>().first()
        driver.until(3000) { grid.childCount > 0 }
        // Takes the first laid-out cell that has a click listener.
        return (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.hasOnClickListeners() }
    }

    private fun api(user: User, method: String, path: String, json: String): Long {
        val request = Request.Builder().url(backend.baseUrl + path).header("Token", user.token)
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { r ->
            val o = JsonParser.parseString(r.body!!.string()).asJsonObject
            // Returns the id inside the response's first top-level field, so each endpoint used
            // must wrap the created item as its first field. An empty or non-object reply throws.
            return o.entrySet().first().value.asJsonObject.get("id").asLong
        }
    }

    private fun stickerCategory(): Long {
        val category = api(me, "POST", "emoji/category", """{"title":"Cats"}""")
        // The sticker URL ends in cat.png, which the send test later matches.
        api(me, "POST", "emoji", """{"category_id":$category,"url":"${backend.baseUrl}files/cat.png"}""")
        return category
    }

    @Test
    fun unicodeEmojiGoesIntoTheInput() { // B37
        openEmojiPanel()
        firstCell(page(IMUnicodeEmojiEmojiProvider::class.java)).performClick()
        driver.settle(300)
        // Any text in et_message counts as a pass; the exact emoji is not checked.
        assertTrue((driver.view("et_message") as EditText).text.isNotEmpty())
    }

    @Test
    fun stickerCatalogueIsSyncedAtStart() { // B41
        me = newUser("Me")
        val category = stickerCategory()
        startSignedIn(me)
        assertTrue(driver.until { AppSession.emojiDatabase?.categoryListener?.findCategory(category) != null })
        assertTrue(IMUIManager.allEmojiPanelProviders().any { it is EmojiTabProvider })
    }

    @Test
    fun diceImageIsSent() { // B42
        openEmojiPanel()
        firstCell(page(ImagePanelProvider::class.java)).performClick()
        // The sent cell is found as a message from me of type 114 in peer's copy of the session.
        assertTrue(driver.until { im.sessionMessages(peer.uid, sessionId).any { it.fUid == me.uid && it.type == 114 } })
    }

    /** From the Me tab through Settings to my sticker categories. */
    private fun openMyCategories(): Long {
        me = newUser("Mina")
        val category = stickerCategory()
        startSignedIn(me)
        assertTrue(driver.until { AppSession.emojiDatabase?.categoryListener?.findCategory(category) != null })
        // Opens the Me tab by its label, then Settings through menu_icon, then the category screen
        // through item_seven.
        driver.tap(driver.app.getString(com.veldevio.sirius.R.string.mine))
        driver.tap("menu_icon")
        driver.expect(com.veldevio.sirius.ui.setting.SettingActivity::class.java)
        driver.tap("item_seven")
        driver.expect(com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiCategoriesActivity::class.java)
        return category
    }

    @Test
    fun myStickerCategoriesAreListedAndOpen() { // B39
        val category = openMyCategories()
        assertTrue(driver.until { driver.find("Cats") != null })
        driver.tap("Cats")
        val open = driver.expect(com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity::class.java)
        // The opened screen must carry the same category id in its parcelled ImageEmojiCategory
        // extra.
        assertEquals(category, open.intent.getParcelableExtra<com.veldevio.sirius.repository.database.entity.ImageEmojiCategory>("category")!!.id)
    }

    @Test
    fun stickerIsDeletedFromItsCategory() { // B40
        val category = openMyCategories()
        assertTrue(driver.until { driver.find("Cats") != null })
        driver.tap("Cats")
        driver.expect(com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity::class.java)
        val grid = driver.view("recycler_view") as RecyclerView
        // Waits for more than one cell, then clicks the one at index 1, skipping cell 0.
        assertTrue(driver.until { grid.childCount > 1 })
        grid.getChildAt(1).performClick()
        driver.settle(300)
        // copy_contacts inside emoji_bottom_layout is the control pressed here to delete the
        // selected sticker.
        driver.walk(driver.view("emoji_bottom_layout")).first { it.id == com.veldevio.sirius.R.id.copy_contacts }.performClick()
        val request = Request.Builder().url(backend.baseUrl + "emoji/category/emoji/latest?category_id=$category&m_time=0").header("Token", me.token).build()
        // Polls the category's latest-changes listing from m_time=0 until it contains "deleted":1,
        // opening and closing a new call each time.
        assertTrue(driver.until {
            OkHttpClient().newCall(request).execute().use { r -> r.body!!.string().contains("\"deleted\":1") }
        })
    }

    @Test
    fun stickerFromMyCategoryIsSent() { // B38
        val category = openEmojiPanel(category = true)
        val grid = driver.walk(page(EmojiTabProvider::class.java, category).requireView()).filterIsInstance<RecyclerView>().first()
        assertTrue(driver.until { grid.childCount > 1 })
        grid.getChildAt(1).performClick()
        // The message body is decrypted with the core crypto, and a sticker sent from Cats must
        // name cat.png.
        assertTrue(driver.until { im.sessionMessages(peer.uid, sessionId).any { it.fUid == me.uid && it.type == 2 && IMCoreManager.getCrypto()!!.decrypt(it.body!!)!!.contains("cat.png") } })
    }

    @Test
    fun chatStickerIsSavedIntoOneOfMyCategories() { // B32
        me = newUser("Me")
        peer = newUser("Peer")
        stickerCategory()
        val dogs = api(me, "POST", "emoji/category", """{"title":"Dogs"}""")
        val peers = api(peer, "POST", "emoji/category", """{"title":"Birds"}""")
        // me owns Cats and Dogs; peer owns Birds and the owl sticker in it.
        val owl = api(peer, "POST", "emoji", """{"category_id":$peers,"url":"${backend.baseUrl}files/owl.png"}""")
        sessionId = im.singleSession(me.uid, peer.uid)
        // Peer's message body is the owl sticker's JSON, sent with type 2, the same type checked
        // for sent stickers above.
        im.post(peer.uid, sessionId, 2, """{"id":$owl,"title":"owl","url":"${backend.baseUrl}files/owl.png","width":60,"height":60,"c_time":1}""")
        startSignedIn(me)
        assertTrue(driver.until { AppSession.emojiDatabase?.categoryListener?.findCategory(dogs) != null })
        assertTrue(driver.until { driver.find("Peer") != null })
        driver.tap("Peer")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.find("msg_body_content") != null })
        // A long press on the bubble opens the message's operations, where the str_add_emoji entry
        // is picked.
        driver.messageBubble().performLongClick()
        driver.settle(300)
        driver.tapOperator(driver.app.getString(com.veldevio.sirius.R.string.str_add_emoji))
        assertTrue(driver.until { driver.find("Dogs") != null })
        driver.tap("Dogs")
        assertTrue(driver.until { AppSession.emojiDatabase!!.emojiListener.findByCategory(dogs).any { it.url.endsWith("owl.png") } })
        val request = Request.Builder().url(backend.baseUrl + "emoji/category/emoji/latest?category_id=$dogs&m_time=0").header("Token", me.token).build()
        // The server's Dogs listing is read once, only after the local copy exists, and must also
        // include owl.png.
        assertTrue(OkHttpClient().newCall(request).execute().use { r -> r.body!!.string().contains("owl.png") })
    }
}
