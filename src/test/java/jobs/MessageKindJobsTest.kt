package jobs

import android.content.Intent
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.group.CreateGroupActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.im.modules.msg.ai.image.AIIMageMsgView
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.message.lantaRia.LantaRiaMessageActivity
import com.veldevio.sirius.ui.plot.PlotActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.base.utils.DateUtils
import com.zenravan.im.android.ui.fragment.layout.IMMessageLayout
import com.zenravan.im.android.ui.fragment.view.HighlightLinkSpan
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Jobs B15–B24, B45–B52, E11, F12–F14, F22: a message of each kind arrives from another user through the IM server
 * stand-in; the chat is opened from the chat list and the message is shown by its registered provider, and
 * its tap does what the code says.
 */
class MessageKindJobsTest : JobTest() {

    /**
     * Peer's user as message bodies carry it; it is a getter that reads peer each time, so it
     * works only after peer has been set.
     */
    private val peerJson get() = """{"id":${peer.uid},"display_id":"1","nickname":"Peer"}"""
    /**
     * Set at the start of every test, by openChatWith, groupWithMe or the test itself; reading one
     * before that throws.
     */
    private lateinit var me: User
    private lateinit var peer: User
    /**
     * The IM session that openChatWith opened; tests that build their own session leave it at 0.
     */
    private var sessionId = 0L

    /** Signs in as a new user who got [body] of [type] from Peer, and opens that chat from the chat list. */
    private fun openChatWith(type: Int, body: String, setUp: () -> Long = { 0 }) {
        // Both users are new on every call, so no chat from an earlier test shows in Me's list.
        me = newUser("Me")
        peer = newUser("Peer")
        // setUp runs after both users exist, because it creates its item as peer; the default
        // returns 0, which matters only when the body holds ID.
        val id = setUp()
        val sid = im.singleSession(me.uid, peer.uid)
        sessionId = sid
        // PEER is replaced first, then ID: with setUp returning 7, the body {"id":ID} becomes
        // {"id":7}.
        im.post(peer.uid, sid, type, body.replace("PEER", peerJson).replace("ID", id.toString()))
        startSignedIn(me)
        // The chat row is found by Peer's nickname, which newUser gave it above.
        assertTrue("no chat row", driver.until { driver.find("Peer") != null })
        driver.tap("Peer")
        driver.expect(ContactMessageActivity::class.java)
        // Waits up to 3 s for a bubble but does not assert it, so a test goes on and checks what
        // it needs itself.
        driver.until(3000) { driver.find("msg_body_content") != null }
    }

    /**
     * Taps the first shown bubble that is not part of a time line's row.
     */
    private fun tapBody() = driver.tap(driver.messageBubble())

    /**
     * Waits until the top activity is of this type, asserts its class by name and returns the
     * intent that started it, so callers can check its extras.
     */
    private fun expectStarted(type: Class<*>): Intent {
        driver.until { type.isInstance(driver.top()) }
        assertEquals(type.name, driver.top()?.javaClass?.name)
        return driver.top()!!.intent
    }

    /** A backend call as [user] through its HTTP API; returns the JSON answer (or an empty object). */
    private fun api(user: User, method: String, path: String, json: String? = null): JsonObject {
        // A null json gives no request body, which OkHttp requires for GET.
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.baseUrl + path).header("Token", user.token).method(method, body).build()
        // A new client is used for every call, and use closes the response; a non-2xx answer fails
        // the test with its path and code, and a blank answer becomes an empty object.
        OkHttpClient().newCall(request).execute().use { r ->
            assertTrue("$path: ${r.code}", r.isSuccessful)
            val text = r.body?.string().orEmpty()
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }

    /**
     * Creates an AI character owned by Peer and returns its backend id, so a shared-character
     * message names one that exists.
     */
    private fun aiCharacter(): Long =
        api(peer, "POST", "smart_entity", """{"nickname":"Shared Bot","descriptor":"d"}""").getAsJsonObject("smart_entity").get("id").asLong

    /**
     * Puts a new AI character of Peer's up for auction at start price 10 and returns the auction
     * id; every call makes another character.
     */
    private fun auction(): Long =
        api(peer, "POST", "auction", """{"entity_id":${aiCharacter()},"entity_type":"smart_entity","start_price":10}""").get("auction_id").asLong

    @Test
    fun textLinkIsClickableAndOpensThePage() { // B15, B25
        // Kind 1 is plain text; the test expects the URL inside it to become a link span.
        openChatWith(1, "see http://example.com/x (smiles)")
        val text = driver.walk(driver.messageBubble()).first { it.id == R.id.tv_msg_content } as TextView
        assertEquals("see http://example.com/x (smiles)", text.text.toString())
        // The span is looked up over the whole text, and calling onClick directly takes the place
        // of a tap on the link's characters.
        val spans = (text.text as Spanned).getSpans(0, text.text.length, HighlightLinkSpan::class.java)
        assertTrue("no link span", spans.isNotEmpty())
        spans.first().onClick()
        // The page opened gets only the link, cut at the space before the trailing words.
        assertEquals("http://example.com/x", expectStarted(WebAppActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun imageOpensTheMediaViewer() { // B16
        // Kind 4 is an image; only the card and what its tap starts are checked, not the loaded
        // picture.
        openChatWith(4, """{"url":"http://127.0.0.1:9/a.png","thumbnail_url":"http://127.0.0.1:9/t.png","width":100,"height":80}""")
        assertTrue(driver.find("card_msg_container") != null)
        tapBody()
        expectStarted(com.zenravan.im.preview.IMMediaPreviewActivity::class.java)
    }

    @Test
    fun unknownKindShowsThePlaceholder() { // B17
        // 999 has no provider, so the library's placeholder text asking for a newer client is
        // expected in its place.
        openChatWith(999, "x")
        assertTrue(driver.shows(driver.app.getString(com.zenravan.im.android.ui.R.string.not_support_msg_update_client)))
    }

    /** B17: a time line stands above the first message and above one that comes long after the one above it. */
    @Test
    fun timeLinesHeadTheChatAndLongPauses() {
        // This test builds its session itself, so openChatWith and sessionId are not used.
        me = newUser("Me")
        peer = newUser("Peer")
        val sid = im.singleSession(me.uid, peer.uid)
        // 2 × 86,400,000 ms is two days, far enough back for a time line above the first message.
        val twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L
        // The message that post returns has its cTime set afterwards, so the chat gets this send
        // time instead of now.
        im.post(peer.uid, sid, 1, "two days ago").cTime = twoDaysAgo
        im.post(peer.uid, sid, 1, "a minute later").cTime = twoDaysAgo + 60_000
        // Sent now, two days after the message above it, so a second time line comes before it;
        // the one minute between the first two gives none.
        im.post(peer.uid, sid, 1, "just now")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Peer") != null })
        driver.tap("Peer")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("two days ago") && driver.shows("just now") })
        // getMessages is reversed to read from top to bottom, and each row becomes "time line" or
        // the text that said finds in its content.
        val rows = (driver.view("rcv_message") as IMMessageLayout).getMessages().reversed()
            .map { if (it.type == MsgType.TimeLine.value) "time line" else said(it.content) }
        assertEquals(listOf("time line", "two days ago", "a minute later", "time line", "just now"), rows)
        // The expected label comes from the same formatter and server time the chat uses, so the
        // check does not depend on locale or on the day it runs.
        val shown = DateUtils.timeToMsgTime(twoDaysAgo, IMCoreManager.severTime)
        // If it fails, the message lists every text on the screen.
        assertTrue(driver.texts().toString(), driver.shows(shown))
    }

    @Test
    fun peersRevokedMessageShowsWhoRevoked() { // B18
        // Kind 7 is a revoke notice naming who revoked and what was revoked; the revoked content
        // must not show.
        openChatWith(7, """{"nick":"Peer","type":1,"content":"secret"}""")
        assertTrue(driver.shows("Peer recalled a message"))
        assertTrue(!driver.shows("secret"))
    }

    @Test
    fun stickerShowsItsImage() { // B19
        // Kind 2 carries a sticker; only the presence of its image view is checked.
        openChatWith(2, """{"id":3,"title":"smile","url":"http://127.0.0.1:9/e.png","width":60,"height":60,"c_time":1}""")
        assertTrue(driver.find("icon_image") != null)
    }

    @Test
    fun sharedAiCharacterOpensIt() { // B20
        // Kind 119 carries the id of an AI character that exists on the backend.
        openChatWith(119, """{"id":ID}""") { aiCharacter() }
        tapBody()
        expectStarted(LantaRiaActivity::class.java)
    }

    @Test
    fun sharedAuctionOpensIt() { // B21
        // Kind 117 carries the id of a live auction, and its tap opens the auction's detail page.
        openChatWith(117, """{"id":ID}""") { auction() }
        tapBody()
        expectStarted(AuctionDetailActivity::class.java)
    }

    /**
     * Creates a one-role template as Peer and returns the id of the last template in Peer's list,
     * which is taken to be the new one.
     */
    private fun template(): Long {
        api(peer, "POST", "template", """{"title":"Quest","content":"A story","hidden_setting":"","roles":[{"nickname":"Knight","hidden_setting":""}]}""")
        return api(peer, "GET", "template/user").getAsJsonArray("templates").last().asJsonObject.get("id").asLong
    }

    @Test
    fun sharedPlotOpensIt() { // B22
        // A plot is begun from a new template, then its id is read from the last entry of Peer's
        // plot list.
        openChatWith(120, """{"id":ID}""") {
            api(peer, "POST", "plot/begin", """{"id":${template()}}""")
            api(peer, "GET", "plot/all?count=100&offset=0").getAsJsonArray("plots").last().asJsonObject.get("id").asLong
        }
        tapBody()
        expectStarted(PlotActivity::class.java)
    }

    @Test
    fun sharedTemplateOpensIt() { // B23
        openChatWith(121, """{"id":ID}""") { template() }
        tapBody()
        expectStarted(SolreTixActivity::class.java)
    }

    @Test
    fun sharedGroupOpensItsProfile() { // B24
        // Kind 118 names a group; its tap shows the group's profile as a sheet inside the chat, so
        // the test looks for a SheetContainerFragment in the top activity instead of a new
        // activity.
        openChatWith(118, """{"id":ID}""") {
            api(peer, "POST", "group", """{"name":"Hikers","introduce":"We walk"}""").getAsJsonObject("group").get("id").asLong
        }
        tapBody()
        assertTrue(driver.until {
            (driver.top() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is SheetContainerFragment }
        })
    }

    @Test
    fun systemNoticeLinkJumps() { // B45
        // The notice's jump_data is followed when its summary text is tapped; with this data it
        // opens the group-creation screen.
        openChatWith(122, """{"title":"Notice title","content":"Notice body","jump_data":{"type":4,"title":"Create one"},"type":0}""")
        assertTrue(driver.shows("Notice body"))
        driver.tap("summary_text")
        expectStarted(CreateGroupActivity::class.java)
    }

    @Test
    fun recommendedUserOpensTheirProfile() { // B46
        // PEER puts Peer's user JSON in the body, so the tap opens that user's profile preview.
        openChatWith(115, """{"title":"Rec title","content":"Meet them","user":PEER}""")
        assertTrue(driver.shows("Meet them"))
        tapBody()
        expectStarted(UserInfoPreviewActivity::class.java)
    }

    @Test
    fun bagItemOpensMyBag() { // B47
        // The goods list names what was received; a tap opens the bag as a web page.
        openChatWith(123, """{"title":"You got","content":"A crown","goods":[{"assetId":1,"name":"Crown"}]}""")
        assertTrue(driver.shows("Crown"))
        tapBody()
        assertTrue(expectStarted(WebAppActivity::class.java).getStringExtra("url")!!.endsWith("page/bag"))
    }

    @Test
    fun auditButtonSendsTheAction() { // B48
        // An expiry of half of Long.MAX_VALUE lies far in the future, so the task is still open
        // when its Approve button is tapped.
        openChatWith(106, """{"title":"Review","task_id":9,"content":"Approve this?","status":0,"expire_time":${Long.MAX_VALUE / 2},"buttons":[{"title":"Approve","action_key":"ok"}]}""")
        driver.tap("Approve")
        // Success is read from the toast the app shows once the action has been sent.
        assertTrue(driver.until { driver.toast() == driver.app.getString(R.string.msg_update_status_success) })
    }

    @Test
    fun giftMessageShowsGiftAndCount() { // B50
        // Kind 110 is a gift: gift Rose with count 2 shows as "Rose x2".
        openChatWith(110, """{"vo":{"session_id":1,"from_user":PEER,"to_user":PEER,"gift":{"id":1,"name":"Rose"},"count":2,"content":"for you"},"played":false}""")
        assertTrue(driver.shows("Rose x2"))
    }

    @Test
    fun auctionNoticeOpensTheAuction() { // E11
        // Kind 105 is an auction notice; its button second_text_4 opens the auction whose id the
        // body carries.
        openChatWith(105, """{"id":ID,"msg":"Your auction ended"}""") { auction() }
        driver.tap("second_text_4")
        expectStarted(AuctionDetailActivity::class.java)
    }

    @Test
    fun sharedAiImageOpensItsTaskPage() { // F14
        // task_id 42 comes back as the id query of the task page's URL.
        openChatWith(101, """{"width":100,"height":100,"thumb_url":"http://127.0.0.1:9/t.png","url":"http://127.0.0.1:9/u.png","task_id":42}""")
        tapBody()
        assertTrue(expectStarted(WebAppActivity::class.java).getStringExtra("url")!!.endsWith("page/ai_image/task?id=42"))
    }

    @Test
    fun requestToWatchMyPlotIsApproved() { // F22
        // Here Me owns the plot and Peer asks to watch it, so the request shows in Me's plot chat.
        me = newUser("Me")
        peer = newUser("Peer")
        api(me, "POST", "template", """{"title":"Night Watch","content":"A story","hidden_setting":"","roles":[{"nickname":"Guard","hidden_setting":""}]}""")
        val template = api(me, "GET", "template/user").getAsJsonArray("templates").last().asJsonObject.get("id").asLong
        api(me, "POST", "plot/begin", """{"id":$template}""")
        val plot = api(me, "GET", "plot/all?count=100&offset=0").getAsJsonArray("plots").last().asJsonObject
        // The plot's own IM session, where the approval is expected to reach Peer.
        val plotSession = plot.get("session_id").asLong
        // The request shows in the plot's chat row, which is found by the template title.
        api(peer, "POST", "plot/look/apply", """{"plot_id":${plot.get("id").asLong}}""")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Night Watch") != null })
        driver.tap("Night Watch")
        assertTrue(driver.until { driver.shows("Peer asks to watch") })
        // text_fourth approves; approval is seen as a message reaching Peer in the plot session
        // and the request leaving the screen.
        driver.tap("text_fourth")
        assertTrue(driver.until { im.sessionMessages(peer.uid, plotSession).isNotEmpty() })
        assertTrue(driver.until { !driver.shows("Peer asks to watch") })
    }

    @Test
    fun aiReplyIsVoicedOnPlay() { // F12
        // Kind 103 is an AI reply; its text is shown and its play area can be tapped.
        openChatWith(103, """{"text":"Listen to me","request_time":1}""")
        assertTrue(driver.shows("Listen to me"))
        // Tapping the play area asks for a voice; success means the local copy of the message
        // gains a voice_body.
        driver.tap("relative_layout")
        assertTrue(driver.until {
            // Reads up to 10 messages of this session from the app's database, over all times from
            // 0 to Long.MAX_VALUE.
            IMCoreManager.getDb().messageDao().findByTimeRange(sessionId, 0L, Long.MAX_VALUE, 10, listOf())
                .any { it.type == 103 && it.content!!.contains("voice_body") }
        })
    }

    @Test
    fun callRecordShowsItsLengthAndCallsBack() { // B49
        // duration is in ms: 65000 ms is 65 s, shown as 01:05; a tap offers to call back, seen by
        // the video-call title.
        openChatWith(109, """{"room_mode":1,"accepted":2,"duration":65000,"room_owner_id":1}""")
        assertTrue(driver.shows("01:05"))
        tapBody()
        assertTrue(driver.until { driver.shows(driver.app.getString(R.string.video_call_title)) })
    }

    /** A group of Peer's that I joined; returns its IM session. */
    private fun groupWithMe(): Long {
        // Peer creates the group and Me joins it through the backend; the group's session_id is
        // the IM session where notices are posted.
        me = newUser("Me")
        peer = newUser("Peer")
        val group = api(peer, "POST", "group", """{"name":"Hikers","introduce":"We walk"}""").getAsJsonObject("group")
        api(me, "POST", "group/join", """{"group_id":${group.get("id").asLong}}""")
        return group.get("session_id").asLong
    }

    @Test
    fun memberJoinedNoticeShowsInTheGroupChat() { // B51
        val sid = groupWithMe()
        // Kind 111 tells that user 99, Newbie, joined, with Peer as the member who acted.
        im.post(peer.uid, sid, 111, """{"type":1,"role":1,"user":{"id":99,"nickname":"Newbie"},"oper_user":$peerJson}""")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Hikers") != null })
        driver.tap("Hikers")
        assertTrue(driver.until { driver.shows("Newbie joined the group") })
    }

    @Test
    fun groupUpdateNoticeIsMarkedRead() { // B52
        val sid = groupWithMe()
        // A text comes first, so the group has a chat row when the app starts.
        im.post(peer.uid, sid, 1, "Welcome")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Hikers") != null })
        // Posted after sign-in, so it arrives live while the chat list shows.
        im.post(peer.uid, sid, 112, "Peer renamed the group")
        assertTrue(driver.until { driver.shows("Peer renamed the group") })
        val unread = { IMCoreManager.getDb().sessionDao().findById(sid)?.unReadCount }
        // Both posts count as unread before the debounce passes.
        assertEquals(2, unread())
        driver.settle(2000) // the processor's 2 s debounce
        // After the debounce the session's unread count must fall to 0.
        assertTrue(driver.until(5000) { unread() == 0 })
        // Climbs from the group's name to the row that also holds the unread badge, since the
        // name's view has none inside it.
        var row = driver.view("Hikers")
        while (driver.walk(row).none { it.id == com.zenravan.im.android.ui.R.id.tv_unread_count }) row = row.parent as android.view.View
        // The badge of that row must no longer be visible.
        assertTrue(driver.until { driver.walk(row).first { it.id == com.zenravan.im.android.ui.R.id.tv_unread_count }.visibility != android.view.View.VISIBLE })
    }

    @Test
    fun myRevokedTextGoesBackIntoTheInput() { // B18
        // openChatWith sets sessionId, which the wait below reads.
        openChatWith(1, "hi")
        driver.type("et_message", "oops wrong chat")
        driver.tap("tv_send_msg")
        // Waits until the server holds Me's message before it is revoked.
        assertTrue(driver.until { im.sessionMessages(me.uid, sessionId).any { it.fUid == me.uid } })
        driver.settle(500)
        driver.longPressMessage("oops wrong chat")
        driver.tapOperator(driver.app.getString(R.string.revoke))
        // The revoke notice offers a re-edit; tapping it must put the revoked text back into the
        // input.
        assertTrue(driver.until { driver.find("tv_reedit")?.isShown == true })
        driver.tap("tv_reedit")
        assertEquals("oops wrong chat", (driver.view("et_message") as EditText).text.toString())
    }

    @Test
    fun aiImageIsAskedForOnTap() { // F13
        me = newUser("Me")
        peer = newUser("Maker")
        val entity = api(peer, "POST", "smart_entity", """{"nickname":"Vera","first_mes":"Hello from Vera","description":"a bard"}""").getAsJsonObject("smart_entity")
        val sid = api(me, "POST", "smart_entity/session", """{"entity_id":${entity.get("id").asLong}}""").getAsJsonObject("session").get("s_id").asLong
        // The session the backend opened starts with the AI's greeting, whose sender is the AI's
        // IM user, used below to post as the AI.
        val ai = im.sessionMessages(me.uid, sid).first().fUid
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("Hello from Vera") })
        driver.tap("Hello from Vera")
        driver.expect(LantaRiaMessageActivity::class.java)
        // Kind 100 is an AI image message, posted as the AI with an image URL on the backend's
        // files path.
        im.post(ai, sid, 100, """{"gauss_image_url":"${backend.baseUrl}files/g.png","width":100,"height":100,"status":0}""")
        assertTrue(driver.until { driver.walk(driver.top()!!.window.decorView).any { it is AIIMageMsgView } })
        // Climbs from the image view to its bubble, which is clicked directly.
        var body: android.view.View = driver.walk(driver.top()!!.window.decorView).first { it is AIIMageMsgView }
        while (body.id != R.id.msg_body_content) body = body.parent as android.view.View
        body.performClick()
        // The tap asks for the image; the test waits until a kind-4 image from the AI reaches the
        // session on the server.
        assertTrue(driver.until { im.sessionMessages(me.uid, sid).any { it.fUid == ai && it.type == 4 } })
    }
}
