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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Job G8: random match. The screen is started as its host would (the hall's entry is never wired); the other side
 * is a second user who matches through the backend's HTTP API and hears the match on the IM signal socket.
 */
class MatchJobsTest : JobTest() {

    private val http = OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build()
    private var socket: WebSocket? = null

    @After
    fun leave() {
        socket?.close(1000, "done")
        if (MatchManager.isInMatch()) MatchManager.leaveMatch()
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

    @Test
    fun g8RandomMatchJoinsTwoUsers() {
        val bob = newUser("Bobmatch")
        // Bob is already waiting to be matched; once matched (IM signal 410) he joins with his offer, and the
        // backend answers with the other side's offer.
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
        call(bob, "match/start", """{"prefer":"bob-stream"}""")

        startSignedIn(newUser("Alice"))
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        driver.launch(Intent(driver.app, LiveMatchActivity::class.java))
        driver.expect(LiveMatchActivity::class.java)
        driver.tap("live_match_init_layout")
        assertTrue("the match did not start", driver.until(15000) { MatchManager.isInMatch() && bobGotPeerOffer.get() != null })
        val rtc = bobGotPeerOffer.get()!!.getAsJsonObject("rtc")
        assertTrue("bob got no offer from the other side: ${bobGotPeerOffer.get()}", rtc != null && rtc.get("sdp").asString.isNotBlank())
        assertTrue(driver.until { driver.find("live_match_calling_layout")?.visibility == View.VISIBLE })
    }
}
