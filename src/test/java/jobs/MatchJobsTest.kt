package jobs

import android.content.Intent
import android.view.View
import app.livecall.match.MatchManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.ui.match.LiveMatchActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowSettings
import com.veldevio.sirius.ui.match.LiveMatchFloatingService
import com.veldevio.sirius.ui.match.layout.LiveMatchFloatingLayout
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Jobs G8 and G9: random match, and the match kept in a floating window; E4: a gift to the match partner. The screen is started as its host would (the hall's entry is never wired); the other side
 * is a second user who matches through the backend's HTTP API and hears the match on the IM signal socket.
 */
class MatchJobsTest : JobTest() {

    private val http = OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build()
    private var socket: WebSocket? = null

    @After
    fun leave() {
        socket?.close(1000, "done")
        // MatchManager lives as long as the process (the harness makes one Application per test): leave for good.
        if (MatchManager.isInMatch()) {
            MatchManager.leaveMatch()
            driver.until(5000) { !MatchManager.isInMatch() }
        }
    }

    private fun call(user: User, path: String, json: String): JsonObject {
        val request = Request.Builder().url(backend.baseUrl + path).header("Token", user.token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$path: ${r.code} $text" }
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }

    /** Bob waits to be matched; once matched (IM signal 410) he joins with his offer and gets the other side's. */
    private fun bobWaitsForAMatch(bob: User, startNow: Boolean = true): AtomicReference<JsonObject?> {
        val bobGotPeerOffer = AtomicReference<JsonObject?>()
        socket = OkHttpClient().newWebSocket(Request.Builder().url(im.websocketUrl).header("Token", bob.token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                if (frame.get("type").asInt != 410) return
                val event = JsonParser.parseString(frame.get("body").asString).asJsonObject
                Thread {
                    val res = call(bob, "match/join", """{"id":"${event.get("match_id").asString}","rtc_session_id":"bob-stream","sdp":"v=0\r\ns=bob offer\r\n"}""")
                    bobGotPeerOffer.set(res)
                }.start()
            }
        })
        driver.until(5000) { im.isOnline(bob.uid) }
        if (startNow) bobStartsMatching(bob)
        return bobGotPeerOffer
    }

    private fun bobStartsMatching(bob: User) {
        call(bob, "match/start", """{"prefer":"bob-stream"}""")
    }

    /** The match screen, as its host starts it; a tap on it starts matching. */
    private fun startMatching() {
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        driver.launch(Intent(driver.app, LiveMatchActivity::class.java))
        driver.expect(LiveMatchActivity::class.java)
        driver.tap("live_match_init_layout")
    }

    @Test
    fun g8RandomMatchJoinsTwoUsers() {
        val bobGotPeerOffer = bobWaitsForAMatch(newUser("Bobmatch"))
        startSignedIn(newUser("Alice"))
        startMatching()
        assertTrue("the match did not start", driver.until(15000) { MatchManager.isInMatch() && bobGotPeerOffer.get() != null })
        val rtc = bobGotPeerOffer.get()!!.getAsJsonObject("rtc")
        assertTrue("bob got no offer from the other side: ${bobGotPeerOffer.get()}", rtc != null && rtc.get("sdp").asString.isNotBlank())
        assertTrue(driver.until { driver.find("live_match_calling_layout")?.visibility == View.VISIBLE })
    }

    /** Job E4: the gift icon of the calling layout opens the gift sheet; the gift goes to the matched partner. */
    @Test
    fun e4SendAGiftToTheMatchPartner() {
        val bob = newUser("Bobgift")
        val bobGotPeerOffer = bobWaitsForAMatch(bob, startNow = false)
        val alice = newUser("Alice")
        backend.setPurchase(alice.uid, 100)
        startSignedIn(alice)
        startMatching()
        // Bob comes after Alice's start is answered: the stand-in pairs at once, and its signal could overtake that answer.
        assertTrue("Alice is not matching", driver.until(15000) { MatchManager.isInMatch() })
        bobStartsMatching(bob)
        assertTrue("the match did not start", driver.until(15000) { bobGotPeerOffer.get() != null })
        assertTrue(driver.until(15000) { MatchManager.playerStreamId == bob.uid && driver.find("icon_first")?.alpha == 1.0f })
        driver.tap("icon_first")
        assertTrue(driver.until(5000) { driver.shows("Rose") })
        driver.tap("Rose")
        val before = coins(alice)
        driver.tap("text_two_3")
        assertTrue(driver.until(5000) { driver.toast() == driver.app.getString(com.veldevio.sirius.R.string.gift_send_success) })
        val wall = standInCall(bob.token, "GET", "gift/wall")!!.asJsonObject.getAsJsonArray("gift_walls")
        assertEquals(1, wall.map { it.asJsonObject }.first { it.get("gift_id").asLong == 1L }.get("current_count").asInt)
        assertEquals(before - 10, coins(alice))
    }

    private fun coins(user: User): Long = standInCall(user.token, "GET", "user/wallet")!!.asJsonObject.getAsJsonObject("wallet").let {
        it.get("golds").asLong + it.get("sign_golds").asLong
    }

    @Test
    fun g9BackKeepsTheMatchInAFloatingWindow() {
        val bobGotPeerOffer = bobWaitsForAMatch(newUser("Bobfloat"))
        startSignedIn(newUser("Alice"))
        startMatching()
        driver.until(15000) { MatchManager.isInMatch() && bobGotPeerOffer.get() != null }
        ShadowSettings.setCanDrawOverlays(true)
        try {
            val screen = driver.top()!!
            driver.back()
            assertTrue(screen.isFinishing || screen.isDestroyed)
            // The screen asked for the floating-window service; Android (here the test) runs it.
            val started = generateSequence { shadowOf(driver.app).nextStartedService }.firstOrNull { it.component?.className == LiveMatchFloatingService::class.java.name }
            assertTrue("the floating-window service was not started", started != null)
            Robolectric.buildService(LiveMatchFloatingService::class.java, started).create()
            assertTrue("no floating window", windowViews().any { it is LiveMatchFloatingLayout })
            assertTrue("the match ended", MatchManager.isInMatch())
        } finally {
            ShadowSettings.setCanDrawOverlays(false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).toList()
    }
}
