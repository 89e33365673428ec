/*
 * Tests of the chat screens, each of which makes fresh users, seeds sessions and messages through
 * the IM helper (im) and the backend HTTP calls, signs in, drives the screens through driver, and
 * then checks the result on screen, on the server or in the local IM database. Server copies of
 * message bodies are compared through said, which decrypts a body and falls back to the raw text
 * when decryption yields null. For the album job, GalleryWithOnePhoto answers MediaStore queries
 * with one photo file. That file must be put in its companion before the provider is registered
 * and queried.
 */
package jobs

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app2.AesCrypto
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.veldevio.sirius.ui.message.plot.layout.AIRoleView
import com.veldevio.sirius.ui.message.record.MessageRecordActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.manager.IMUIManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The text of a message body as sent (the app encrypts IM bodies). */
internal fun said(body: String?): String? = body?.let { AesCrypto().decrypt(it) ?: it }

/** The device's gallery (MediaStore) for the album job: one photo, [photo], answered to any query's first page. */
class GalleryWithOnePhoto : ContentProvider() {
    /**
     * Holds process-wide state shared by every instance and every test. query and openFile force
     * it with !!, so they throw until a test has set it.
     */
    companion object {
        var photo: java.io.File? = null
    }

    /**
     * Returning true reports a successful start. No setup is needed, because all data comes from
     * photo.
     */
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        // Reads the page offset from the SQL limit text. For example, "20 offset 40" becomes " 40"
        // and then 40. Text with no "offset" in it gives the default "0", and null args give 0.
        val offset = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.substringAfter("offset", "0")?.trim()?.toIntOrNull() ?: 0
        val file = photo!!
        // One row's values. The width and height match the 64×48 bitmap that photoFromAlbumIsSent
        // writes. _size and _display_name come from the file, and date_added is in seconds.
        val values = mapOf(
            "_id" to 1L, "bucket_id" to 7L, "_data" to file.path, "mime_type" to "image/png", "width" to 64, "height" to 48,
            "duration" to 0L, "_size" to file.length(), "bucket_display_name" to "Camera", "_display_name" to file.name,
            "date_added" to System.currentTimeMillis() / 1000, "orientation" to 0, "count" to 1, "media_type" to 1,
        )
        // With no projection, every key is a column. A requested column missing from the map gets
        // a null cell.
        val columns = projection ?: values.keys.toTypedArray()
        // Only the first page (offset 0) holds the row, and any later page is empty, so a paging
        // reader sees exactly one photo and stops.
        return MatrixCursor(columns).apply { if (offset == 0) addRow(columns.map { values[it] }) }
    }

    /**
     * The older query signature forwards to the Bundle one and drops selection, args and sort.
     * With a null Bundle the offset is 0, so this always returns the row.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        query(uri, projection, null as Bundle?, null)

    /**
     * Opens the photo read-only whatever mode is asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(photo!!, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "image/png"
    /**
     * Write calls change nothing: insert gives null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** Jobs B3–B6, B8–B12, B27, B36, B43, B44, I13, I14: the chat screens reached from the chat list, reading and sending. */
class ChatJobsTest : JobTest() {

    /**
     * Posts the peer's message before sign-in, waits for it in the chat list, then opens the chat
     * from it. The nanoTime remainder (0 to 999) varies my nickname between calls. Returns me, the
     * peer and the session id.
     */
    private fun openChatWith(peerName: String, text: String): Triple<User, User, Long> {
        val me = newUser("Me${System.nanoTime() % 1000}")
        val peer = newUser(peerName)
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, text)
        startSignedIn(me)
        assertTrue(driver.until { driver.shows(text) })
        driver.tap(text)
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows(text) })
        return Triple(me, peer, sid)
    }

    private fun openGroupChat(): Triple<User, User, Long> {
        val me = newUser("GroupMe")
        val owner = newUser("GroupOwner")
        // The owner creates the group. Its id is used to join, and its session_id is where
        // messages go.
        val group = call(owner.token, "POST", "group", """{"name":"Hikers"}""").getAsJsonObject("group")
        call(me.token, "POST", "group/join", """{"group_id":${group.get("id").asLong}}""")
        val sid = group.get("session_id").asLong
        im.post(owner.uid, sid, 1, "welcome hikers")
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("welcome hikers") })
        driver.tap("welcome hikers")
        driver.expect(GroupMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("welcome hikers") })
        return Triple(me, owner, sid)
    }

    /** B3 (and I13: the router opens a one-to-one session in its screen). */
    @Test
    fun oneToOneChatShowsPeerHeader() {
        openChatWith("HeaderPeer", "are you there")
        // The one-to-one header shows the peer's nickname.
        assertEquals("HeaderPeer", (driver.view("contact_nickname_text") as TextView).text.toString())
    }

    /** B8: the history shows, and leaving marks it read. */
    @Test
    fun readingChatShowsHistoryAndMarksItRead() {
        val me = newUser("ReadMe")
        val peer = newUser("ReadPeer")
        val sid = im.singleSession(me.uid, peer.uid)
        // Two messages are posted so that the history check needs the older one as well as the
        // latest.
        im.post(peer.uid, sid, 1, "older line")
        im.post(peer.uid, sid, 1, "read me please")
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("read me please") })
        driver.tap("read me please")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("older line") && driver.shows("read me please") })
        driver.back()
        // Leaving the chat must bring the session's stored unread count to zero. The check polls,
        // because the update may land after back.
        assertTrue(driver.until { IMCoreManager.getDb().sessionDao().findById(sid).unReadCount == 0 })
    }

    /** B8: a message that comes while older ones are read shows the new-message tip, which goes at the bottom again. */
    @Test
    fun newMessageTipGoesAtTheBottom() {
        val (_, peer, sid) = openChatWith("TipPeer", "line 0")
        // Fourteen more lines give fifteen in all. The scroll amounts below far exceed the list,
        // so each scrollBy stops at the top or the bottom end.
        repeat(14) { im.post(peer.uid, sid, 1, "line ${it + 1}") }
        assertTrue(driver.until { driver.shows("line 14") })
        val list = driver.view("rcv_message") as androidx.recyclerview.widget.RecyclerView
        list.scrollBy(0, -100_000)
        im.post(peer.uid, sid, 1, "fresh news")
        // The tip is found by its literal text "New messages".
        assertTrue(driver.until { driver.find("New messages") != null })
        list.scrollBy(0, 100_000)
        driver.settle(300)
        // Back at the bottom, the tip must be gone.
        assertEquals(null, driver.find("New messages"))
    }

    /** B9 */
    @Test
    fun typedTextIsSent() {
        val (me, _, sid) = openChatWith("SendPeer", "say something")
        driver.type("et_message", "hello back")
        driver.tap("tv_send_msg")
        assertTrue("on the server", driver.until { im.sessionMessages(me.uid, sid).any { it.fUid == me.uid && said(it.body) == "hello back" } })
        assertTrue(driver.shows("hello back"))
        // Sending empties the input.
        assertEquals("", (driver.view("et_message") as EditText).text.toString())
    }

    /** B5 (and I13: the router opens a group session in the group screen). */
    @Test
    fun groupChatShowsGroupHeader() {
        openGroupChat()
        // The title shows the name given when the group was created.
        assertEquals("Hikers", (driver.view("title") as TextView).text.toString())
        assertTrue(driver.shows("GroupOwner"))
    }

    /**
     * B7 (and I13: the router opens a plot session in the plot screen): of the AI roles, those left chosen in the
     * role row (their user ids go in the message's ext data) answer; the Knight, unchosen, keeps still.
     */
    @Test
    fun plotChatShowsRolesAndAiAnswers() {
        val me = newUser("PlotMe")
        // Makes a template with two AI roles, then takes the last template in the user's list as
        // the new one.
        call(me.token, "POST", "template", """{"title":"Castle Tale","roles":[{"nickname":"Knight"},{"nickname":"Wizard"}]}""")
        val template = call(me.token, "GET", "template/user").getAsJsonArray("templates").last().asJsonObject
        call(me.token, "POST", "plot/begin", """{"id":${template.get("id").asLong}}""")
        val plot = call(me.token, "GET", "plot/user").getAsJsonArray("plots").last().asJsonObject
        // Each role of the plot gets an AI joined, so every role has a player.
        for (role in plot.getAsJsonArray("roles")) {
            call(me.token, "POST", "plot/ai/join", """{"plot_id":${plot.get("id").asLong},"role_id":${role.asJsonObject.get("id").asLong}}""")
        }
        // Plot detail is fetched after the joins so that each role's user_id is filled. players
        // maps nickname to that user id.
        val players = call(me.token, "GET", "plot/detail?id=${plot.get("id").asLong}").getAsJsonObject("plot").getAsJsonArray("roles")
            .associate { it.asJsonObject.get("nickname").asString to it.asJsonObject.get("user_id").asLong }
        val sid = plot.get("session_id").asLong
        im.post(me.uid, sid, 1, "the tale begins")
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("Castle Tale") })
        driver.tap("Castle Tale")
        driver.expect(com.veldevio.sirius.ui.message.plot.PlotMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("Castle Tale") && driver.shows("the tale begins") })
        // A lambda rather than a value, so each call walks the current role row. The role view
        // with tag 0 is the Knight; clicking it below leaves it unchosen.
        val knight = { driver.walk(driver.view("plot_role_container")).firstOrNull { it is AIRoleView && it.tag == 0 } }
        assertTrue(driver.until { knight() != null })
        knight()!!.performClick()
        driver.type("et_message", "cast a spell")
        driver.tap("tv_send_msg")
        assertTrue(driver.until { driver.shows("Wizard: \"cast a spell\"") })
        // single requires exactly one matching message and throws on none or on duplicates.
        val sent = im.messages.single { it.sId == sid && it.fUid == me.uid && said(it.body) == "cast a spell" }
        // Only the Wizard's user id may be listed in reply_ai_ids, because the unchosen Knight is
        // left out.
        assertEquals(listOf(players["Wizard"]), JsonParser.parseString(sent.extData).asJsonObject.getAsJsonArray("reply_ai_ids").map { it.asLong })
        // No message from the Knight's user may echo the text. said(...)!! throws if a body is
        // null.
        assertTrue(im.messages.none { it.sId == sid && it.fUid == players["Knight"] && said(it.body)!!.contains("cast a spell") })
    }

    /** B10: "@" opens the member list; the picked member is mentioned in the sent text. */
    @Test
    fun atMentionsGroupMember() {
        val (me, owner, sid) = openGroupChat()
        driver.type("et_message", "@")
        assertTrue(driver.until { driver.find("rcv_session_member") != null })
        // Picking the owner puts "@GroupOwner" into the input, but the sent body carries the
        // mention as "@{uid}", and atUsers holds the uid as a string.
        driver.tap("GroupOwner")
        assertTrue((driver.view("et_message") as EditText).text.toString().startsWith("@GroupOwner"))
        driver.tap("tv_send_msg")
        assertTrue(driver.until {
            im.sessionMessages(me.uid, sid).any { it.fUid == me.uid && it.atUsers == owner.uid.toString() && said(it.body)!!.contains("@{${owner.uid}}") }
        })
    }

    /** I14: the @ list offers the other members but not oneself. */
    @Test
    fun atListLeavesOutMyself() {
        openGroupChat()
        driver.type("et_message", "@")
        assertTrue(driver.until { driver.find("rcv_session_member") != null })
        // Collects only the nickname views of the member list. It must hold the owner and not my
        // own nickname.
        val names = driver.walk(driver.view("rcv_session_member")).filter { it.id == R.id.tv_nickname }.map { (it as TextView).text.toString() }.toList()
        assertTrue(names.toString(), names.contains("GroupOwner"))
        assertFalse(names.toString(), names.contains("GroupMe"))
    }

    /** B6: a message to the AI character gets its answer. */
    @Test
    fun aiCharacterAnswers() {
        openAiChat("AiMe", "AiMaker", "Aria", "Greetings traveller", "a guide")
        driver.type("et_message", "where is the river")
        driver.tap("tv_send_msg")
        // The expected reply text quotes the sent line in the form the AI answer takes.
        assertTrue(driver.until { driver.shows("Aria (as a guide): \"where is the river\"") })
    }

    /** B6: the more menu's delete, confirmed, deletes my copy of the character on the server. */
    @Test
    fun aiCharacterChatIsDeleted() {
        val (me, sid) = openAiChat("AiMe", "AiMaker", "Aria", "Greetings traveller", "a guide")
        // Notes the character copy (the session's entityId) before deleting it, so the server can
        // be asked about it afterwards.
        val copy = IMCoreManager.getDb().sessionDao().findById(sid).entityId
        driver.tap("action")
        driver.tap(driver.app.getString(R.string.delete_smart_entity))
        driver.tap(driver.app.getString(R.string.confirm))
        // runCatching turns any exception from the lookup into a failure, so the wait ends once
        // fetching the copy throws.
        assertTrue(driver.until { runCatching { call(me.token, "GET", "smart_entity/user_entity?id=$copy") }.isFailure })
    }

    /** B11: the bracket button of an AI chat puts "()" into the input. */
    @Test
    fun bracketButtonInsertsBrackets() {
        openAiChat("AiMe", "AiMaker", "Aria", "Greetings traveller", "a guide")
        // The bracket button is found by its tag "Bracket" inside the input area.
        val button = driver.walk(driver.view("ly_input")).first { it.tag == "Bracket" }
        button.performClick()
        driver.settle(200)
        // The input must hold exactly "()", so it must have been empty before.
        assertEquals("()", (driver.view("et_message") as EditText).text.toString())
    }

    /** I13: tapping the AI character's avatar opens its page. */
    @Test
    fun aiAvatarOpensCharacterPage() {
        openAiChat("AiMe", "AiMaker", "Aria", "Greetings traveller", "a guide")
        val bubble = driver.view("Greetings traveller")
        var row: View = bubble
        // Climbs from the bubble up to the view whose parent is the message list, which is the
        // item row. The avatar is then looked up inside that row only. The loop also stops at the
        // root if the list is never reached.
        while (row.parent is View && (row.parent as View).id != R.id.rcv_message) row = row.parent as View
        row.findViewById<View>(R.id.iv_avatar).performClick()
        driver.expect(LantaRiaActivity::class.java)
    }

    /**
     * B12: a photo picked from the album (the picture selector, over the device's gallery) is uploaded and sent.
     * The selector ignores a tap within 600 ms of SystemClock.elapsedRealtime() after the last one (from 0), so the
     * paused clock is moved on before each tap.
     */
    @Test
    fun photoFromAlbumIsSent() {
        val photo = java.io.File(driver.app.cacheDir, "sunset.png")
        // Writes a 64×48 orange PNG. Its size is checked later in the sent message.
        photo.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xffff8800.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        GalleryWithOnePhoto.photo = photo
        // Registering under MediaStore.AUTHORITY routes the app's gallery queries to
        // GalleryWithOnePhoto. photo is set just before this.
        Robolectric.setupContentProvider(GalleryWithOnePhoto::class.java, MediaStore.AUTHORITY)
        // Grants the media-read permissions, so the picker reads the gallery instead of asking for
        // access.
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val (me, _, sid) = openChatWith("AlbumPeer", "send me a photo")
        driver.tap("iv_add_more")
        assertTrue(driver.shows(driver.app.getString(R.string.camera)))
        // Moves the paused clock well past the selector's 600 ms guard, so the tap is not ignored.
        driver.elapse(1000)
        driver.tap(driver.app.getString(R.string.album))
        assertTrue("the picker shows the photo", driver.until { driver.find("btnCheck") != null })
        driver.elapse(1000)
        driver.tap("btnCheck")
        driver.elapse(1000)
        driver.tap("ps_complete_select")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue("on the server", driver.until {
            im.sessionMessages(me.uid, sid).any { it.fUid == me.uid && it.type == MsgType.Image.value && said(it.body)!!.contains("/file/") }
        })
        // Gson reads untyped JSON numbers as Double, hence the expected values 64.0 and 48.0.
        val body = Gson().fromJson(said(im.sessionMessages(me.uid, sid).last { it.type == MsgType.Image.value }.body), Map::class.java)
        assertEquals(64.0, body["width"])
        assertEquals(48.0, body["height"])
        assertTrue("in the chat", driver.find("iv_msg_content") != null)
    }

    /** B43: a recorded voice message is uploaded and sent. */
    @Test
    fun voiceMessageIsRecordedAndSent() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (me, _, sid) = openChatWith("VoicePeer", "send a voice")
        driver.tap("iv_audio_record")
        driver.tap("bt_record_voice")
        // The first tap on the record button must have started recording.
        assertTrue("recording", IMUIManager.mediaProvider!!.isRecordingAudio())
        // Lets more than a second pass before the second tap stops the recording.
        driver.settle(1100)
        driver.tap("bt_record_voice")
        val dao = IMCoreManager.getDb().messageDao()
        assertTrue("voice message in the chat", driver.until { dao.findLastMessageBySessionId(sid)?.type == MsgType.Audio.value })
        // Robolectric's recorder writes no sound: the file it recorded into gets some, and the send is retried.
        val path = Gson().fromJson(dao.findLastMessageBySessionId(sid).data, Map::class.java)["path"] as String
        // Only if the server has no audio message yet: 64 bytes (0 to 63) are written into the
        // file, and the send is retried from the message's resend mark.
        if (im.sessionMessages(me.uid, sid).none { it.type == MsgType.Audio.value }) {
            java.io.File(path).writeBytes(ByteArray(64) { it.toByte() })
            assertTrue(driver.until { driver.find("iv_msg_resend") != null })
            driver.tap("iv_msg_resend")
        }
        assertTrue("on the server", driver.until {
            im.sessionMessages(me.uid, sid).any { it.fUid == me.uid && it.type == MsgType.Audio.value && said(it.body)!!.contains("/file/") }
        })
    }

    /** B44: a voice message from the peer is fetched and played. */
    @Test
    fun voiceMessagePlays() {
        val me = newUser("PlayMe")
        val peer = newUser("PlayPeer")
        val sid = im.singleSession(me.uid, peer.uid)
        // Uploads 64 bytes as the peer. The fetched file is later checked for this same length.
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "hi.oga", ByteArray(64) { it.toByte() }.toRequestBody("audio/ogg".toMediaType())).build()
        val url = OkHttpClient().newCall(Request.Builder().url(im.baseUrl + "file/upload").header("Token", peer.token).post(upload).build())
            .execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject.get("url").asString }
        // The message body holds the uploaded url and a duration of 3, which the chat shows as
        // "00:03".
        im.post(peer.uid, sid, MsgType.Audio.value, Gson().toJson(mapOf("url" to url, "name" to "hi.oga", "duration" to 3)))
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("PlayPeer") })
        driver.tap("PlayPeer")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("00:03") })
        val dao = IMCoreManager.getDb().messageDao()
        // Returns the local path in the latest message's data. It is null until the audio has been
        // fetched.
        fun path() = dao.findLastMessageBySessionId(sid)?.data?.let { Gson().fromJson(it, Map::class.java)["path"] as String? }
        driver.tap("00:03")
        // The first tap fetches the file. The wait ends when the local file has all 64 uploaded
        // bytes.
        assertTrue("fetched", driver.until { path()?.let { java.io.File(it).length() == 64L } == true })
        // Registers the file with Robolectric's media player, with a 3000 ms duration and no
        // preparation delay, so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path()!!), ShadowMediaPlayer.MediaInfo(3000, 0))
        driver.tap("00:03")
        // The second tap must play that same local path.
        assertTrue("playing", driver.until { IMUIManager.mediaProvider!!.isPlayingAudio() && IMUIManager.mediaProvider!!.currentPlayingPath() == path() })
    }

    /** B4: the chat's settings (from its header) silence the chat, put the peer on the blacklist and set a remark name. */
    @Test
    fun chatSettingsSilenceAndBlock() {
        val (me, peer, sid) = openChatWith("SetPeer", "settings please")
        driver.tap("contact_third_action")
        driver.expect(ContactChatSettingActivity::class.java)
        assertTrue(driver.until { driver.shows("SetPeer") && driver.find(driver.app.getString(R.string.add_to_blacklist)) != null })
        driver.tap(driver.app.getString(R.string.silence))
        assertTrue("silenced on screen", driver.until { driver.shows(driver.app.getString(R.string.cancel_silence)) })
        // Silence is a bit in the session status, so it is tested with and, whatever other bits
        // are set.
        assertTrue("silenced in the session", driver.until {
            (IMCoreManager.getDb().sessionDao().findById(sid).status and SessionStatus.Silence.value) != 0
        })
        driver.tap(driver.app.getString(R.string.add_to_blacklist))
        assertTrue("blocked on screen", driver.until { driver.shows(driver.app.getString(R.string.remove_from_blacklist)) })
        val relation = call(me.token, "GET", "contact/user/${peer.uid}").getAsJsonObject("contact").get("relation").asInt
        // Checks only the bit with value 4 in the relation, whatever other bits are set.
        assertEquals("blocked on the server", 4, relation and 4)
        driver.tap("contact_remark_item")
        // The remark prompt is taken as the latest dialog. Its first EditText receives the new
        // name.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        (driver.walk(dialog.window!!.decorView).first { it is EditText } as EditText).setText("Old pal")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The row shows the remark through the contact_remark format string.
        assertTrue("remark on screen", driver.until { driver.shows(driver.app.getString(R.string.contact_remark, "Old pal")) })
        assertEquals("remark on the server", "Old pal",
            call(me.token, "GET", "contact/user/${peer.uid}").getAsJsonObject("contact").get("note_name").asString)
    }

    /** B36: the chat records (from the chat's settings) find a message by a word, and a hit opens the chat at it. */
    @Test
    fun searchChatHistoryAndJumpToHit() {
        val me = newUser("FindMe")
        val peer = newUser("FindPeer")
        // Two messages are posted: one with the search word and one without, to show that the
        // search filters.
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, "the treasure map is here")
        im.post(peer.uid, sid, 1, "nothing to see")
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("nothing to see") })
        driver.tap("nothing to see")
        driver.expect(ContactMessageActivity::class.java)
        driver.tap("contact_third_action")
        driver.expect(ContactChatSettingActivity::class.java)
        driver.tap(driver.app.getString(R.string.chat_records))
        driver.expect(MessageRecordActivity::class.java)
        // The search text box is the first EditText inside the search layout. The search runs on
        // the IME search action.
        val field = driver.walk(driver.view("search_layout")).first { it is EditText } as EditText
        field.setText("treasure")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("a hit", driver.until { driver.shows("the treasure map is here") })
        assertFalse(driver.shows("nothing to see"))
        driver.tap("the treasure map is here")
        val chat = driver.expect(ContactMessageActivity::class.java)
        // The hit opens the chat with the found Message in the locationMsg extra, which the chat
        // uses as the position to show.
        val at = chat.intent.getParcelableExtra<Message>("locationMsg")
        assertEquals("the treasure map is here", at?.content)
        assertTrue(driver.until { driver.shows("the treasure map is here") })
    }

    /** B27: a message in another language is translated under the text; clearing the translation removes it. */
    @Test
    fun translateMessageAndClearIt() {
        openChatWith("TransPeer", "hola amigo")
        driver.longPressMessage("hola amigo")
        driver.tapOperator(driver.app.getString(R.string.str_msg_operator_translate))
        // The expected line is the translated label, then ": ", then the translation.
        val shown = driver.app.getString(R.string.message_translated) + ": hello friend"
        assertTrue("translated", driver.until { driver.shows(shown) })
        // The bubble now holds the text and its translation.
        var bubble: View? = driver.walk(driver.view("rcv_message")).first { it is TextView && it.text.startsWith("hola amigo") }
        // The bubble text now starts with the original text and not equals it. The loop climbs to
        // the message body view, whose long press opens the operators again.
        while (bubble != null && bubble.id != R.id.msg_body_content) bubble = bubble.parent as? View
        bubble!!.performLongClick()
        driver.settle(300)
        driver.tapOperator(driver.app.getString(R.string.str_msg_operator_translate_clear))
        assertTrue("cleared", driver.until { !driver.shows(shown) })
        // Clearing removes only the translation and keeps the original text.
        assertTrue(driver.shows("hola amigo"))
    }
}
