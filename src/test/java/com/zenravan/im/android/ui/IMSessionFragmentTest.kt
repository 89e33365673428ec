/*
 * Checks under Robolectric that the session list fragment draws sessions from the core's database
 * in order: the topped one first, then the rest by latest change. The host gives its own row
 * provider for single chats, which the UI manager must hold before the fragment is added. The test
 * writes three sessions straight into the DAO and waits until the adapter holds them. It then lays
 * the list out at a fixed size so the rows exist as child views that can be read.
 */
package com.zenravan.im.android.ui

import android.app.Application
import android.os.Looper
import java.time.Duration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMSessionFragment
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMBaseSessionIVProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The session list over the core's local database: sessions show with their last message, the
 * topped one first, then the latest changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMSessionFragmentTest {

    /** The host's row for single chats: the session's name. */
    private class NameSessionProvider : IMBaseSessionIVProvider() {
        /**
         * It serves only single-chat sessions, which is the type of all three test sessions.
         */
        override fun sessionType(): Int = SessionType.Single.value

        override fun viewHolder(lifecycleOwner: LifecycleOwner, viewType: Int, parent: ViewGroup): IMBaseSessionVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_session, parent, false)
            return object : IMBaseSessionVH(lifecycleOwner, view) {
                // Only the name is set here; the last message and unread views that the test reads
                // are left to the base holder.
                override fun renderSessionEntityInfo() {
                    nickView.text = session.name
                }
            }
        }
    }

    @After
    fun tearDown() {
        IMCoreManager.shutdown()
    }

    /**
     * Builds a top-level single session with entityId id + 100, unread count 1 and both times
     * equal to mTime. Its lastMsg is a Message with text [last], turned into JSON by Gson.
     * IMCoreManager.uId is read while building, so this must run after initUser.
     */
    private fun session(id: Long, name: String, mTime: Long, top: Long, last: String) = Session(
        id = id, parentId = 0L, type = SessionType.Single.value, entityId = id + 100, name = name,
        noteName = null, noteAvatar = null, remark = "", mute = 0, status = 0, role = 0,
        topTimestamp = top, extData = null, unReadCount = 1, draft = null,
        lastMsg = Gson().toJson(
            Message(id, id, IMCoreManager.uId, id, MsgType.Text.value, last, null, MsgSendStatus.Success.value,
                0, null, null, null, null, mTime, mTime)
        ),
        msgSyncTime = 0L, memberSyncTime = 0L, memberCount = 2, functionFlag = 0L, deleted = 0,
        cTime = mTime, mTime = mTime
    )

    @Test
    fun showsStoredSessionsToppedThenLatest() {
        val app: Application = RuntimeEnvironment.getApplication()
        IMCoreManager.init(app, false)
        IMCoreManager.initUser(1L)
        IMUIManager.init(app)
        // The provider is registered before the fragment is created, so its rows are used from the
        // first bind.
        IMUIManager.registerSessionIVProvider(NameSessionProvider())
        // Session 12 has topTimestamp 900, so it comes first despite the oldest mTime of 500. It
        // is followed by 11 (2000) and then 10 (1000).
        IMCoreManager.getDb().sessionDao().insertOrReplace(
            listOf(
                session(10L, "older", 1000L, 0L, "see you"),
                session(11L, "newer", 2000L, 0L, "hi"),
                session(12L, "pinned", 500L, 900L, "pinned text"),
            )
        )

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.veldevio.sirius.R.style.AppTheme)
        controller.setup()
        val fragment = IMSessionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rcv_session)
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for all three items and idles the main looper each round; a timeout
        // does not throw here, so the assertions below report it.
        while ((rv.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The stand-in layout leaves the list wrap_content; it is laid out at a screen's size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }
        assertEquals(listOf("pinned", "newer", "older"), rows.map { it.findViewById<TextView>(R.id.tv_nickname).text.toString() })
        assertEquals("hi", rows[1].findViewById<TextView>(R.id.tv_last_message).text.toString())
        // Every session has unread count 1, so the badge is shown.
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.tv_unread_count).visibility)
    }
}
