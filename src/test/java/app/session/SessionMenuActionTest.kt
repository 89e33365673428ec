/*
 * Stores single chat 77 in the core's database. It then calls the menu callback from
 * SessionMenuAction with each label in turn and waits for the stored row to show the effect.
 * SessionMenuAction receives the pin, unpin, mute, unmute and delete labels, and the text passed
 * to the callback picks the action. Each step polls because the write is not finished when the
 * call returns.
 */
package app.session

import android.app.Application
import android.os.Looper
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.db.entity.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * B2: the chat list's menu pins and mutes a chat, and a second pick undoes it; the state is stored
 * in the core's database through SessionRepository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionMenuActionTest {

    @After
    fun tearDown() {
        IMCoreManager.shutdown()
    }

    /**
     * Polls the check for up to 10 s, running pending main-looper tasks and sleeping 20 ms between
     * tries. On timeout it throws an AssertionError that names what was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pinAndMuteToggleTheStoredSession() {
        val app: Application = RuntimeEnvironment.getApplication()
        IMCoreManager.init(app, false)
        IMCoreManager.initUser(1L)
        val session = Session(
            id = 77L, parentId = 0L, type = SessionType.Single.value, entityId = 2L, name = "chat",
            noteName = null, noteAvatar = null, remark = "", mute = 0, status = 0, role = 0,
            topTimestamp = 0L, extData = null, unReadCount = 0, draft = null, lastMsg = null,
            msgSyncTime = 0L, memberSyncTime = 0L, memberCount = 2, functionFlag = 0L, deleted = 0,
            cTime = 1000L, mTime = 1000L
        )
        val dao = IMCoreManager.getDb().sessionDao()
        dao.insertOrReplace(listOf(session))
        val repository = SessionRepository()
        // Each pick builds a new SessionMenuAction over the same session object captured before
        // any change and calls it with the chosen label.
        fun menu(text: String) =
            SessionMenuAction("Pin", "Cancel pin", session, repository, "Silence", "Cancel silence", "Delete")(text)

        menu("Pin")
        // A pinned session shows up as a topTimestamp above zero.
        waitFor("pinned") { dao.findById(77L).topTimestamp > 0 }
        menu("Silence")
        // Muting sets the Silence bit of status, which is tested with a bitwise and.
        waitFor("muted") { (dao.findById(77L).status and SessionStatus.Silence.value) != 0 }
        menu("Cancel pin")
        waitFor("unpinned") { dao.findById(77L).topTimestamp == 0L }
        // Unpinning must leave the mute bit set.
        assertTrue((dao.findById(77L).status and SessionStatus.Silence.value) != 0)
        menu("Cancel silence")
        // A status of exactly 0 means every bit is clear again, since the session started at 0.
        waitFor("unmuted") { dao.findById(77L).status == 0 }
        // Unmuting must not pin the chat again.
        assertEquals(0L, dao.findById(77L).topTimestamp)
    }
}
