package jobs

import android.content.Intent
import androidx.lifecycle.Observer
import app.EventType
import app.livecall.match.MatchManager
import com.google.gson.JsonParser
import com.veldevio.sirius.ui.match.LiveMatchActivity
import com.veldevio.sirius.repository.api.gift.vo.ShowGiftEffectVo
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitNotificationVo
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.event.XEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.robolectric.Shadows.shadowOf

/**
 * Job I3: the server's custom signals (501, 411, 601, 602 here; 401, 400 and 410 in the plot, call and match tests) reach the app through the IM signal connection and are dispatched to their
 * handlers. Jobs I8, I9: "user updated" and "delete these messages" IM messages from the server.
 */
class SignalJobsTest : JobTest() {

    private fun signedIn(): User {
        val me = newUser("Me")
        startSignedIn(me)
        assertTrue(driver.until { im.isOnline(me.uid) })
        return me
    }

    @Test
    fun roleRecruitSignalShowsTheRecruitAlert() { // I3: 501
        val me = signedIn()
        im.signal(me.uid, 501, """{"role":{"id":2,"nickname":"Knight of Dawn","descriptor":"Guards the gate"},"plot_id":31,"creator":{"id":5,"nickname":"Host"}}""")
        assertTrue(driver.until { driver.shows("Knight of Dawn") })
    }

    @Test
    fun giftAndLotterySignalsAreDispatchedAsEvents() { // I3: 601, 602
        val me = signedIn()
        var gift: ShowGiftEffectVo? = null
        var lottery: LotteryHitNotificationVo? = null
        XEventBus.observe(EventType.ShowGiftEffect.value, Observer<ShowGiftEffectVo> { gift = it })
        XEventBus.observe(EventType.LotteryHit.value, Observer<LotteryHitNotificationVo> { lottery = it })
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
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, "hello")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Peer") != null })
        im.post(peer.uid, sid, 124, """{"user":{"id":${peer.uid},"display_id":"${peer.uid}","nickname":"Peer Renamed","update_time":${System.currentTimeMillis() + 60_000}}}""")
        assertTrue(driver.until { IMCoreManager.getDb().userDao().findById(peer.uid)?.nickname == "Peer Renamed" })
    }

    @Test
    fun batchDeleteMessageRemovesThoseMessagesFromTheChat() { // I9
        val me = newUser("Me")
        val peer = newUser("Peer")
        val sid = im.singleSession(me.uid, peer.uid)
        val doomed = im.post(peer.uid, sid, 1, "delete me")
        im.post(peer.uid, sid, 1, "keep me")
        startSignedIn(me)
        assertTrue(driver.until { driver.find("Peer") != null })
        driver.tap("Peer")
        driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.until { driver.shows("delete me") })
        im.post(peer.uid, sid, 108, """{"session_id":$sid,"msg_ids":[${doomed.msgId}]}""")
        assertTrue(driver.until { !driver.shows("delete me") })
        assertTrue(driver.shows("keep me"))
    }

    @Test
    fun matchLeaveSignalEndsTheMatchedPeer() { // I3: 411
        val bob = newUser("Bob")
        var joined = false
        val http = OkHttpClient()
        fun post(path: String, json: String) = Request.Builder().url(backend.baseUrl + path).header("Token", bob.token)
            .post(json.toRequestBody("application/json".toMediaType())).build().let { http.newCall(it).execute().close() }
        val socket = http.newWebSocket(Request.Builder().url(im.websocketUrl).header("Token", bob.token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                if (frame.get("type").asInt != 410) return
                val event = JsonParser.parseString(frame.get("body").asString).asJsonObject
                Thread { post("match/join", """{"id":"${event.get("match_id").asString}","rtc_session_id":"bob-stream","sdp":"v=0\r\ns=bob\r\n"}"""); joined = true }.start()
            }
        })
        assertTrue(driver.until { im.isOnline(bob.uid) })
        post("match/start", """{"prefer":"bob-stream"}""")
        signedIn()
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        driver.launch(Intent(driver.app, LiveMatchActivity::class.java))
        driver.tap("live_match_init_layout")
        assertTrue(driver.until(15000) { MatchManager.isInMatch() && joined })
        driver.settle(1000)
        var left = false
        XEventBus.observe(EventType.MatchUserChange.value, Observer<Any?> { left = true })
        post("match/leave", "{}")
        assertTrue(driver.until { left })
        MatchManager.leaveMatch()
        socket.close(1000, null)
    }
}
