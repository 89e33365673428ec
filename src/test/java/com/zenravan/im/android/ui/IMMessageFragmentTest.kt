/*
 * Tests the chat screen fragment over the core's database and an in-process IM server under
 * Robolectric. openChat does all the setup in order: it starts the server, the core, the user and
 * the UI manager, stores the session and the messages, and then hosts the fragment in a themed
 * activity with the session as its argument. Loading and sending finish on other threads and post
 * to the main looper, so waitFor both idles that looper and sleeps on each round. texts flattens a
 * view tree's text so the checks can look for content without knowing the row layouts.
 */
package com.zenravan.im.android.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import standin.ImServer
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.android.ui.manager.IMUIManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zenravan.im.preview.IMDefaultPreviewer
import com.zenravan.im.preview.IMMediaPreviewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat screen over the core's local database: the stored messages are listed, and a typed
 * text sent from the input goes through the core's send into the database, onto the list and to the
 * IM server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMMessageFragmentTest {

    private val server = ImServer()

    @After
    fun tearDown() {
        IMCoreManager.shutdown()
        server.shutdown()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // idleFor moves the paused main looper's clock ahead 20 ms and runs what falls due;
            // without it, work posted to the main thread would never run here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Walks the tree depth first. Each TextView, EditText included, gives one entry and is not
     * searched further, and other non-group views give nothing.
     */
    private fun texts(view: View): List<String> {
        if (view is TextView) return listOf(view.text.toString())
        if (view !is ViewGroup) return listOf()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    private fun openChat(vararg messages: Message): Pair<FragmentActivity, IMMessageFragment> {
        val app: Application = RuntimeEnvironment.getApplication()
        server.start()
        server.addUser("token-1", 1L)
        // The server's session 77 with users 1 and 2 matches the local Session row written below.
        server.createSession(77L, SessionType.Single.value, "chat", listOf(1L, 2L))
        IMCoreManager.init(app, false)
        IMCoreManager.setImApi(DefaultIMApi("token-1", server.baseUrl))
        IMCoreManager.initUser(1L)
        IMUIManager.init(app)
        // entityId 2 is the peer; the zero unread count and sync times make it a fresh session.
        val session = Session(
            id = 77L, parentId = 0L, type = SessionType.Single.value, entityId = 2L, name = "chat",
            noteName = null, noteAvatar = null, remark = "", mute = 0, status = 0, role = 0,
            topTimestamp = 0L, extData = null, unReadCount = 0, draft = null, lastMsg = null,
            msgSyncTime = 0L, memberSyncTime = 0L, memberCount = 2, functionFlag = 0L, deleted = 0,
            cTime = 1000L, mTime = 1000L
        )
        val db = IMCoreManager.getDb()
        // The session and the messages are stored before the fragment exists, so its first load
        // reads them.
        db.sessionDao().insertOrReplace(listOf(session))
        db.messageDao().insertOrReplace(messages.toList())

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // The theme is set before setup() creates the activity, so the fragment's Material widgets
        // find their attributes when they inflate.
        activity.setTheme(com.veldevio.sirius.R.style.AppTheme)
        controller.setup()
        val fragment = IMMessageFragment().apply {
            // The fragment reads its session from the "session" key; putParcelable requires
            // Session to be Parcelable.
            arguments = Bundle().apply { putParcelable("session", session) }
        }
        // commitNow attaches the fragment at once, so its view and binding exist when openChat
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return Pair(activity, fragment)
    }

    /**
     * A text message from user 2 in session 77 marked as sent. The id fills the first and fourth
     * fields, and both times are 2000 + id, e.g. 2005 for id 5.
     */
    private fun textMessage(id: Long, content: String) = Message(
        id, 77L, 2L, id, MsgType.Text.value, content, null, MsgSendStatus.Success.value,
        0, null, null, null, null, 2000L + id, 2000L + id
    )

    @Test
    fun listsStoredMessagesAndSendsTypedText() {
        val (_, fragment) = openChat(textMessage(5L, "hello there"))
        val db = IMCoreManager.getDb()

        waitFor("the stored message shown") { texts(fragment.binding.rcvMessage).contains("hello there") }

        fragment.editText.setText("hi from the input")
        // Clicking the send view is the whole user path: it must read editText and start the
        // core's send.
        fragment.binding.llInputLayout.binding.tvSendMsg.performClick()

        waitFor("the sent text in the database") {
            // Searches session 77 across the whole time range with a limit of 10 rows.
            db.messageDao().findByTimeRange(77L, 0L, Long.MAX_VALUE, 10, listOf())
                .any { it.content == "hi from the input" && it.fromUId == 1L }
        }
        waitFor("the sent text in the list") { texts(fragment.binding.rcvMessage).contains("hi from the input") }
        waitFor("the sent text on the server") { server.messages.any { it.body == "hi from the input" && it.sId == 77L } }
        // The input is emptied once the send has gone through.
        assertEquals("", fragment.editText.text.toString())
    }

    @Test
    fun imageOpensPreviewerAndLongPressShowsOperators() {
        // The content points at loopback URLs and a 100 x 80 size, and the local data names a
        // thumbnail file that does not exist, so the row must draw without it.
        val image = Message(
            6L, 77L, 2L, 6L, MsgType.Image.value,
            "{\"url\":\"http://127.0.0.1/a.png\",\"thumbnail_url\":\"http://127.0.0.1/t.png\",\"width\":100,\"height\":80}",
            "{\"thumbnail_path\":\"/no/such/t.png\",\"width\":100,\"height\":80}",
            MsgSendStatus.Success.value, 0, null, null, null, null, 3000L, 3000L
        )
        val (activity, fragment) = openChat(textMessage(5L, "copy me"), image)
        // The default previewer is set after openChat, so the click below goes through it to the
        // preview activity.
        IMUIManager.setMediaPreviewer(IMDefaultPreviewer(RuntimeEnvironment.getApplication()))
        waitFor("both rows, under the time line over the first") { fragment.binding.rcvMessage.childCount == 3 }

        val rows = (0 until fragment.binding.rcvMessage.childCount).map { fragment.binding.rcvMessage.getChildAt(it) }
        // Rows are picked by what they contain rather than by position, since the time line also
        // takes a child slot.
        val imageRow = rows.first { it.findViewById<View>(R.id.iv_msg_content) != null }
        imageRow.requireViewById<View>(R.id.msg_body_content).performClick()
        // Robolectric only records the started intent; the preview activity gets image message 6
        // as its default id.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IMMediaPreviewActivity::class.java.name, started.component?.className)
        assertEquals(6L, started.getLongExtra(IMMediaPreviewActivity.EXTRA_DEFAULT_ID, 0L))

        val textRow = rows.first { texts(it).contains("copy me") }
        textRow.requireViewById<View>(R.id.msg_body_content).performLongClick()
        // The popup appears through the main looper, so a short idle comes before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // latestPopupWindow is the last PopupWindow shown in the application, which is the
        // operators menu opened by the long press.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(texts(popup.contentView).contains(activity.getString(R.string.copy)))
    }
}
