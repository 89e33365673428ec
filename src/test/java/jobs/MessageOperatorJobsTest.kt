package jobs

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.message.record.MessageRecordActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.manager.IMRecordMsgBody
import com.zenravan.im.android.ui.provider.msg.view.IMTimeLineMsgView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** Long-presses the message bubble that shows [text]. */
internal fun AppDriver.longPressMessage(text: String) {
    // Climbs from the text to its bubble, whose long click opens the menu; if the text sits in no
    // bubble, the call fails with an error.
    var v: View? = view(text)
    while (v != null && v.id != R.id.msg_body_content) v = v.parent as? View
    (v ?: error("'$text' is in no message bubble")).performLongClick()
    // 300 ms lets the menu's popup appear before a caller reads it.
    settle(300)
}

/** The bubble (msg_body_content) of the first message row shown, not a time line's row. */
internal fun AppDriver.messageBubble(): View =
    walk(view("rcv_message")).first { it.id == R.id.msg_body_content && it.isShown && walk(it).none { v -> v is IMTimeLineMsgView } }

/** The entries of the message operator menu shown now. */
internal fun AppDriver.operatorTitles(): List<String> {
    // Only a popup that is still showing counts; with none, the list is empty, so callers can
    // check entries without a menu being open.
    val popup = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } ?: return emptyList()
    // Every shown TextView in the popup is taken as an entry title.
    return walk(popup.contentView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()
}

/**
 * Taps the menu entry with exactly this title; if none matches, the error lists the titles
 * present.
 */
internal fun AppDriver.tapOperator(title: String) {
    val popup = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } ?: error("no operator menu")
    var v: View? = walk(popup.contentView).firstOrNull { it is TextView && it.text.toString() == title }
        ?: error("no '$title' in ${operatorTitles()}")
    // The label may have no listener itself, so the climb goes up to the first view that has one.
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
    // 500 ms lets the operator's effect begin before the caller checks it.
    settle(500)
}

/** Jobs B26, B28–B31, B33–B35: the long-press menu of a message and its operators, chat records, read status. */
class MessageOperatorJobsTest : JobTest() {

    /**
     * Me gets a short number suffix so names differ between tests; the chat is opened from the row
     * showing text, and me, peer and the session id are returned.
     */
    private fun openSingle(peerName: String, text: String): Triple<User, User, Long> {
        val me = newUser("OpMe${System.nanoTime() % 1000}")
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

    /** B26: the long-press menu lists the operators for the message; copy puts the text on the clipboard. */
    @Test
    fun longPressMenuCopiesText() {
        openSingle("CopyPeer", "copy this line")
        driver.longPressMessage("copy this line")
        val ops = driver.operatorTitles()
        assertTrue(ops.toString(), ops.containsAll(listOf(driver.app.getString(R.string.copy), driver.app.getString(R.string.forward))))
        driver.tapOperator(driver.app.getString(R.string.copy))
        // Copy writes to the system clipboard, whose first item must then be the message text.
        val clip = (driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals("copy this line", clip?.getItemAt(0)?.text?.toString())
    }

    private fun talkToVera(): Pair<User, Long> {
        val (me, sid) = openAiChat("AiOpMe", "AiOpMaker", "Vera", "Hello from Vera", "a bard")
        driver.type("et_message", "tell a story")
        driver.tap("tv_send_msg")
        assertTrue(driver.until { driver.shows("Vera (as a bard): \"tell a story\"") })
        driver.settle(500)
        return me to sid
    }

    /** B28: regenerating the AI's reply asks the AI again, whose new answer takes the old one's place. */
    @Test
    fun regenerateAiReply() {
        val (me, sid) = talkToVera()
        // The full answer as shown on screen; the long press finds its bubble by this text.
        val reply = "Vera (as a bard): \"tell a story\"… so it is about story and tell? Tell me more about story."
        // The last message on the server is the answer that gets regenerated.
        val old = im.sessionMessages(me.uid, sid).last()
        driver.longPressMessage(reply)
        driver.tapOperator(driver.app.getString(R.string.regenerate))
        // Regenerating shows on the server as a new last id, an answer that still quotes the line,
        // and the old id being gone.
        assertTrue("regenerated", driver.until { im.sessionMessages(me.uid, sid).last().msgId != old.msgId })
        assertTrue(said(im.sessionMessages(me.uid, sid).last().body)!!.contains("tell a story"))
        assertTrue("the old reply is gone from the server", im.sessionMessages(me.uid, sid).none { it.msgId == old.msgId })
        val new = im.sessionMessages(me.uid, sid).last().msgId
        // Waits until the app's local database holds the new reply as the session's last message
        // before the screen is counted.
        assertTrue(driver.until { IMCoreManager.getImDataBase().messageDao().findLastMessageBySessionId(sid)?.msgId == new })
        driver.settle(1000)
        // The new answer has the same text, so exactly one bubble with it means the old one was
        // replaced and not kept beside it.
        assertEquals("the old reply is gone from the screen", 1, driver.texts().count { it == reply })
    }

    /** B29: rolling back to the greeting removes what came after it. */
    @Test
    fun rollbackToGreeting() {
        val (me, sid) = talkToVera()
        driver.longPressMessage("Hello from Vera")
        driver.tapOperator(driver.app.getString(R.string.rollback))
        // Rolling back to the greeting drops Me's line from the server and then from the screen.
        assertTrue("rolled back on the server", driver.until { im.sessionMessages(me.uid, sid).none { said(it.body) == "tell a story" } })
        assertTrue("gone from the screen", driver.until { !driver.shows("tell a story") })
    }

    /** B30: editing the AI's message sends the edited text, which the AI answers to. */
    @Test
    fun editAiMessage() {
        val (me, sid) = talkToVera()
        driver.longPressMessage("Hello from Vera")
        driver.tapOperator(driver.app.getString(R.string.md_edit))
        assertTrue(driver.until { driver.find("max_count_edit_text") != null })
        // The edit sheet's text field sits inside max_count_edit_text; count_text_2 submits it.
        val field = driver.walk(driver.view("max_count_edit_text")).first { it is EditText } as EditText
        field.setText("Hello from the new Vera")
        driver.tap("count_text_2")
        // The edited greeting must reach the server's session messages.
        assertTrue(driver.until { im.sessionMessages(me.uid, sid).any { said(it.body)!!.contains("Hello from the new Vera") } })
    }

    /** B31: my sent message is revoked: the server gets the revoke, the chat shows the notice instead of the text. */
    @Test
    fun revokeOwnMessage() {
        // The peer's line opens the chat; Me's own line is the one revoked.
        val (me, _, sid) = openSingle("RevPeer", "revoke test")
        driver.type("et_message", "oops wrong chat")
        driver.tap("tv_send_msg")
        assertTrue(driver.until { im.sessionMessages(me.uid, sid).any { it.fUid == me.uid } })
        driver.settle(500)
        driver.longPressMessage("oops wrong chat")
        driver.tapOperator(driver.app.getString(R.string.revoke))
        // Me's sent message on the server, whose id the revoke notice must carry as rMsgId.
        val sent = im.sessionMessages(me.uid, sid).first { it.fUid == me.uid }
        assertTrue(driver.until { im.sessionMessages(me.uid, sid).any { it.type == MsgType.Revoke.value && it.rMsgId == sent.msgId } })
        // The chat shows the notice instead of the text, and the toast confirms the revoke.
        assertTrue(driver.until { driver.shows(driver.app.getString(R.string.you_revoke_a_message)) && !driver.shows("oops wrong chat") })
        assertEquals(driver.app.getString(R.string.revoke_success), driver.toast())
    }

    /** B33: forwarding a message sends it again in the chat chosen. */
    @Test
    fun forwardMessageToAnotherChat() {
        val me = newUser("FwdMe")
        val a = newUser("FwdSource")
        val b = newUser("FwdTarget")
        val sa = im.singleSession(me.uid, a.uid)
        val sb = im.singleSession(me.uid, b.uid)
        // The target gets a message first, so it has a row to pick, found by that text.
        im.post(b.uid, sb, 1, "target chat here")
        im.post(a.uid, sa, 1, "pass this on")
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("pass this on") && driver.shows("target chat here") })
        driver.tap("pass this on")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("pass this on") })
        driver.longPressMessage("pass this on")
        // Forward opens a list of chats, where the target is picked by its last message text.
        driver.tapOperator(driver.app.getString(R.string.forward))
        assertTrue(driver.until { driver.shows("target chat here") })
        driver.tap("target chat here")
        // The target session on the server must hold a message from Me with the same text.
        assertTrue("forwarded", driver.until { im.sessionMessages(me.uid, sb).any { it.fUid == me.uid && said(it.body) == "pass this on" } })
    }

    /** B33: two selected messages forwarded as one chat record, which shows in the chat chosen. */
    @Test
    fun forwardSelectionAsOneRecord() {
        val me = newUser("RecFwdMe")
        val a = newUser("RecFwdSource")
        val b = newUser("RecFwdTarget")
        val sa = im.singleSession(me.uid, a.uid)
        val sb = im.singleSession(me.uid, b.uid)
        im.post(b.uid, sb, 1, "record goes here")
        im.post(a.uid, sa, 1, "first of two")
        im.post(a.uid, sa, 1, "second of two")
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("second of two") && driver.shows("record goes here") })
        driver.tap("second of two")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("first of two") })
        driver.longPressMessage("first of two")
        // Multi-select starts with the long-pressed message chosen, and tapping the second bubble
        // adds it.
        driver.tapOperator(driver.app.getString(R.string.multi_select))
        var bubble = driver.view("second of two")
        while (bubble.id != R.id.msg_body_content) bubble = bubble.parent as View
        driver.tap(bubble) // selects it too
        driver.tap("iv_msg_opr_forward")
        // Forwarding as a record joins the selection into one message of kind Record.
        driver.tap(driver.app.getString(R.string.forward_as_record))
        assertTrue(driver.until { driver.shows("record goes here") })
        driver.tap("record goes here")
        assertTrue("one record of both", driver.until {
            // The record's body must hold both texts.
            im.sessionMessages(me.uid, sb).any { it.type == MsgType.Record.value && said(it.body)!!.let { r -> "first of two" in r && "second of two" in r } }
        })
        // Back to the chat list, then into the target chat to see the record card with its title
        // and content.
        driver.back()
        driver.tap("RecFwdTarget")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows(driver.app.getString(R.string.chat_record)) && driver.shows("second of two") })
    }

    /** B34: a chat record from the peer opens in the record preview with its messages. */
    @Test
    fun recordMessageOpensPreview() {
        val me = newUser("RecMe")
        val peer = newUser("RecPeer")
        val sid = im.singleSession(me.uid, peer.uid)
        // Two text rows of this session, one from each user, carried inside the record body.
        val inner = listOf(
            Message(1L, sid, peer.uid, 11L, MsgType.Text.value, "first recorded line", null, 0, 0, null, null, null, null, 1000L, 1000L),
            Message(2L, sid, me.uid, 12L, MsgType.Text.value, "second recorded line", null, 0, 0, null, null, null, null, 2000L, 2000L),
        )
        // content is the text the card shows; messages are the rows the preview page is expected
        // to list.
        val body = IMRecordMsgBody().apply { title = "Chat record"; messages = inner; content = "first recorded line\nsecond recorded line" }
        im.post(peer.uid, sid, MsgType.Record.value, Gson().toJson(body))
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("RecPeer") })
        driver.tap("RecPeer")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("Chat record") })
        driver.tap("Chat record")
        // The preview screen is recognised by its simple class name.
        assertTrue(driver.until { driver.top()?.javaClass?.simpleName == "RecordPreviewActivity" })
        assertTrue(driver.until { driver.shows("first recorded line") && driver.shows("second recorded line") })
    }

    /**
     * B35: a member who opened the group chat has read my message: its read count and the read tab of its read-status
     * page list him, the unread tab the member who didn't; I am in neither.
     */
    @Test
    fun readStatusOpensReadPage() {
        val me = newUser("RsMe")
        val owner = newUser("RsOwner")
        val idle = newUser("RsIdle")
        // The owner makes the group, and Me and the idle user join it, so my message has two other
        // members.
        val group = call(owner.token, "POST", "group", """{"name":"Readers"}""").getAsJsonObject("group")
        call(me.token, "POST", "group/join", """{"group_id":${group.get("id").asLong}}""")
        call(idle.token, "POST", "group/join", """{"group_id":${group.get("id").asLong}}""")
        val sid = group.get("session_id").asLong
        im.post(owner.uid, sid, 1, "readers unite")
        startSignedIn(me)
        assertTrue(driver.until { driver.shows("readers unite") })
        driver.tap("readers unite")
        driver.expect(com.veldevio.sirius.ui.message.group.GroupMessageActivity::class.java)
        driver.type("et_message", "who read this")
        driver.tap("tv_send_msg")
        // Waits for the read_status view and for my message to reach the server, because the read
        // report needs its id.
        assertTrue(driver.until { driver.find("read_status") != null && im.sessionMessages(me.uid, sid).any { it.fUid == me.uid } })
        // The owner opens the chat: his app reports my message read, as DefaultIMApi.readMessages does.
        val mine = im.sessionMessages(me.uid, sid).first { it.fUid == me.uid }
        // The owner's read report is sent through the library's own API client under his token,
        // blocking until it completes.
        DefaultIMApi(owner.token, im.baseUrl).readMessages(owner.uid, sid, setOf(mine.msgId)).blockingSubscribe()
        // "1/2" means one reader out of the two other members, read from the view's content
        // description.
        assertTrue("read count", driver.until { driver.view("read_status").contentDescription == "1/2" })
        driver.tap("read_status")
        driver.expect(com.veldevio.sirius.ui.message.readstatus.MsgReadStatusActivity::class.java)
        fun listed(page: Int): List<String> {
            // The pager's pages are found by the tags f0 and f1; a page not yet created lists
            // nothing.
            val root = (driver.top() as FragmentActivity).supportFragmentManager.findFragmentByTag("f$page")?.view ?: return emptyList()
            return driver.walk(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()
        }
        // Page 0 must list the idle member and page 1 the owner.
        assertTrue(driver.until { listed(0).contains("RsIdle") && listed(1).contains("RsOwner") })
        // Neither page may list the other member or Me.
        assertFalse(listed(0).toString(), listed(0).contains("RsOwner") || listed(0).contains("RsMe"))
        assertFalse(listed(1).toString(), listed(1).contains("RsIdle") || listed(1).contains("RsMe"))
    }
}
