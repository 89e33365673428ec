/*
 * Has the test IM server push server-originated traffic to a signed-in app and watches how the app
 * reacts. im.signal sends a numbered custom signal over a user's signal connection, and im.post
 * writes an IM message of a given type into a session. Signal tests first wait in signedIn until
 * the IM server reports the user online. The effects are read from on-screen text, from XEventBus
 * events and from the IM core's local user table.
 */
package jobs

import androidx.lifecycle.Observer
import app.EventType
import com.veldevio.sirius.repository.api.gift.vo.ShowGiftEffectVo
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitNotificationVo
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.event.XEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job I3: the server's custom signals (501, 601, 602 here; 401, 400 and 410 in the plot, call and match tests) reach the app through the IM signal connection and are dispatched to their
 * handlers. Jobs I8, I9: "user updated" and "delete these messages" IM messages from the server.
 */
class SignalJobsTest : JobTest() {

    /**
     * Waiting for the online state keeps a signal from being sent before the app's connection is
     * open.
     */
    private fun signedIn(): User {
        val me = newUser("Me")
        startSignedIn(me)
        assertTrue(driver.until { im.isOnline(me.uid) })
        return me
    }

    @Test
    fun roleRecruitSignalShowsTheRecruitAlert() { // I3: 501
        val me = signedIn()
        // Signal 501 carries the role, plot id and creator; the alert is recognised by the role
        // nickname.
        im.signal(me.uid, 501, """{"role":{"id":2,"nickname":"Knight of Dawn","descriptor":"Guards the gate"},"plot_id":31,"creator":{"id":5,"nickname":"Host"}}""")
        assertTrue(driver.until { driver.shows("Knight of Dawn") })
    }

    @Test
    fun giftAndLotterySignalsAreDispatchedAsEvents() { // I3: 601, 602
        val me = signedIn()
        var gift: ShowGiftEffectVo? = null
        var lottery: LotteryHitNotificationVo? = null
        // Both observers are registered before the signals are sent, and the Observer type
        // argument fixes the payload class each event is read as.
        XEventBus.observe(EventType.ShowGiftEffect.value, Observer<ShowGiftEffectVo> { gift = it })
        XEventBus.observe(EventType.LotteryHit.value, Observer<LotteryHitNotificationVo> { lottery = it })
        // Count 3 in the 601 payload should come back as gift.notification.count 3, and session 78
        // in the 602 payload as lotterySessionId 78L.
        im.signal(me.uid, 601, """{"session_id":77,"gift":{"id":1,"name":"Rose"},"count":3}""")
        im.signal(me.uid, 602, """{"session_id":78}""")
        assertTrue(driver.until { gift != null && lottery != null })
        assertEquals(3, gift!!.notification.count)
        assertEquals(78L, lottery!!.sessionId)
    }

    @Test
    fun userUpdatedMessageRefreshesTheStoredProfile() { // I8
        val me = newUser("Me")
        val peer = newUser("Peer")
        // Both peers share a single session; the type 1 "hello" gives the chat list a Peer row to
        // wait for.
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, "hello")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Peer") != null })
        // Type 124 carries the new profile with update_time set 60 000 ms ahead of the current
        // clock.
        im.post(peer.uid, sid, 124, """{"user":{"id":${peer.uid},"display_id":"${peer.uid}","nickname":"Peer Renamed","update_time":${System.currentTimeMillis() + 60_000}}}""")
        // The result is read from the IM core's local database, not from the screen.
        assertTrue(driver.until { IMCoreManager.getDb().userDao().findById(peer.uid)?.nickname == "Peer Renamed" })
    }

    @Test
    fun batchDeleteMessageRemovesThoseMessagesFromTheChat() { // I9
        val me = newUser("Me")
        val peer = newUser("Peer")
        val sid = im.singleSession(me.uid, peer.uid)
        // post returns the message, and its msgId is kept to name it in the delete request.
        val doomed = im.post(peer.uid, sid, 1, "delete me")
        im.post(peer.uid, sid, 1, "keep me")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Peer") != null })
        driver.tap("Peer")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("delete me") })
        // Type 108 names the session and the ids to drop, for example "msg_ids":[42] for a msgId
        // of 42.
        im.post(peer.uid, sid, 108, """{"session_id":$sid,"msg_ids":[${doomed.msgId}]}""")
        assertTrue(driver.until { !driver.shows("delete me") })
        // The message not listed in msg_ids must stay.
        assertTrue(driver.shows("keep me"))
    }
}
