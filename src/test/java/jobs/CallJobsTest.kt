package jobs

import android.view.inputmethod.EditorInfo
import app.live.room.LiveRoomManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.call.LiveCallActivity
import com.veldevio.sirius.ui.component.layout.SearchLayout
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import app.auth.ApiClient
import app.livecall.LiveCallApi
import urls.UrlKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.AudioDeviceInfoBuilder
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.MotionEvent
import com.veldevio.sirius.ui.call.LiveCallFloatingService
import com.veldevio.sirius.ui.call.layout.CallingVideoFloatingLayout
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Jobs G1–G6: a call from a one-to-one chat, in-call controls, answering an incoming call, the floating window, the
 * audio output, and the room and its media. The other side is a second user on the IM stand-in's signal socket and
 * the backend's HTTP API; the media engine is the plain stand-in (stubs/android/org/webrtc).
 */
class CallJobsTest : JobTest() {

    /** Another user's IM connection: the live-call signals (IM signal 400) it hears. */
    private inner class Peer(val user: User) {
        val signals = CopyOnWriteArrayList<JsonObject>()
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(im.websocketUrl).header("Token", user.token).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JsonParser.parseString(text).asJsonObject
                    if (frame.get("type").asInt == 400) signals.add(JsonParser.parseString(frame.get("body").asString).asJsonObject)
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {}
            })

        fun heard(kind: Int, from: Long) = signals.any { it.get("type").asInt == kind && it.get("u_id").asLong == from }
    }

    private val peers = ArrayList<Peer>()

    private fun peer(nickname: String): Peer = Peer(newUser(nickname)).also { p -> peers.add(p); driver.until(5000) { im.isOnline(p.user.uid) } }

    @After
    fun closePeers() {
        peers.forEach { it.socket.close(1000, "done") }
        LiveRoomManager.shared().currentRoom?.let { LiveRoomManager.shared().leaveRoom(it.id) }
    }

    private fun call(user: User, method: String, path: String, json: String? = null): JsonObject {
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.baseUrl + path).header("Token", user.token).method(method, body).build()
        OkHttpClient().newCall(request).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }

    /**
     * The microphone and camera are allowed. And the call store, a singleton made once per process, talks to the
     * server with this test's client: the harness makes a new Application (and API client) for each test, in one
     * process, where a device makes one.
     */
    private fun grantCallPermissions() {
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        val store = LiveRoomManager.shared().roomStore
        store.javaClass.getDeclaredField("api").apply { isAccessible = true }
            .set(store, ApiClient.createService(LiveCallApi::class.java, UrlKeys.getBaseUrl("user")))
    }

    /** Me tab → search → the peer's profile → chat → the header's call button → video call: the calling screen. */
    private fun videoCall(nickname: String): LiveCallActivity {
        driver.tap(driver.app.getString(R.string.mine))
        driver.tap("search_icon")
        val box = driver.view("search_layout") as SearchLayout
        box.getEditText().setText(nickname)
        box.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.until { driver.find("recycler_list")?.let { l -> driver.walk(l).any { it is android.widget.TextView && it.text == nickname } } == true }
        driver.tap(driver.textIn(driver.view("recycler_list"), nickname))
        driver.expect(UserInfoPreviewActivity::class.java)
        driver.until { driver.find("user_desc_text") != null }
        driver.tap("user_name_text")
        driver.expect(ContactMessageActivity::class.java)
        driver.until { driver.find("contact_first_action") != null }
        driver.tap("contact_first_action")
        driver.tap(driver.app.getString(R.string.video_call_title))
        driver.pass(300)
        return driver.expect(LiveCallActivity::class.java)
    }

    @Test
    fun g1VideoCallFromAChatRingsThePeer() {
        val bob = peer("Bobcall")
        val me = newUser("Alice")
        startSignedIn(me)
        grantCallPermissions()
        videoCall("Bobcall")
        assertTrue(driver.texts().toString(), driver.shows("Bobcall"))
        assertTrue("the peer was not rung", driver.until { bob.heard(1, me.uid) })
    }

    @Test
    fun g2HangingUpEndsTheCallForThePeer() {
        val bob = peer("Bobhang")
        val me = newUser("Alice")
        startSignedIn(me)
        grantCallPermissions()
        val screen = videoCall("Bobhang")
        driver.until { bob.heard(1, me.uid) }
        driver.tap("image_third")
        assertTrue("the peer was not told", driver.until { bob.heard(2, me.uid) || bob.heard(7, me.uid) })
        driver.until { screen.isFinishing || screen.isDestroyed }
        assertTrue(screen.isFinishing || screen.isDestroyed)
    }

    @Test
    fun g3AnswerAnIncomingCall() {
        val bob = peer("Bobring")
        val me = newUser("Alice")
        startSignedIn(me)
        grantCallPermissions()
        val room = answerACallFrom(bob, me)
        assertTrue("the caller was not told of the answer", driver.until { bob.heard(4, me.uid) })
        assertEquals(room, LiveRoomManager.shared().currentRoom?.id)
    }

    /**
     * The peer's app calls me from a room of its own: it publishes its stream and marks it started (as the app does
     * once connected), then rings me; I answer from the invitation.
     */
    private fun answerACallFrom(bob: Peer, me: User): String {
        val room = call(bob.user, "POST", "live/room", """{"u_id":${bob.user.uid},"mode":2,"media_params":{"video_max_bitrate":1000,"audio_max_bitrate":64,"video_height":1280,"video_width":720,"video_fps":24}}""")
            .getAsJsonObject("room").get("id").asString
        val stream = call(bob.user, "POST", "live/stream/publish", """{"room_id":"$room","type":"offer","sdp":"v=0\r\na=sendonly\r\n"}""").get("session_id").asString
        call(bob.user, "POST", "live/stream/status", """{"room_id":"$room","session_id":"$stream","status":"start"}""")
        call(bob.user, "POST", "live/room/call", """{"room_id":"$room","u_id":${bob.user.uid},"duration":30,"msg":"","members":[${me.uid}]}""")
        assertTrue(driver.texts().toString(), driver.until { driver.find("image_badge") != null && driver.shows(bob.user.nickname) })
        driver.tap("image_badge")
        driver.pass(300)
        driver.expect(LiveCallActivity::class.java)
        return room
    }

    @Test
    fun g2AnsweredCallShowsTheInCallControlsAndMutes() {
        val bob = peer("Bobtalk")
        val me = newUser("Alice")
        startSignedIn(me)
        grantCallPermissions()
        answerACallFrom(bob, me)
        // Once both streams run the call is on: the in-call controls alone, without the ringing panel or the
        // connection hints (my network's and the other side's, shown only while they are poor)
        val info = { id: Int -> driver.walk(driver.view("calling_info_layout")).any { it.id == id && it.isShown } }
        assertTrue(driver.texts().toString(), driver.until {
            driver.find("calling_layout") != null && driver.find("request_call_layout") == null && !info(R.id.second_text) && !info(R.id.third_text)
        })
        driver.tap("second_image")
        assertTrue(LiveRoomManager.shared().roomStore.isMuted())
        driver.settle(1000)
        assertTrue(driver.texts().toString(), driver.find("calling_layout") != null && driver.find("request_call_layout") == null && !info(R.id.second_text))
    }

    @Test
    fun g6TheCallRoomPublishesMyStream() {
        val bob = peer("Bobmedia")
        val me = newUser("Alice")
        startSignedIn(me)
        grantCallPermissions()
        videoCall("Bobmedia")
        // The room's other member hears of the stream the local publisher started (signal 8, with its key).
        assertTrue("the stream key is unknown", driver.until { LiveRoomManager.shared().roomStore.getLocalStreamKey() != null })
    }

    @Test
    fun g4BackKeepsTheCallInAFloatingWindow() {
        peer("Bobfloat")
        startSignedIn(newUser("Alice"))
        grantCallPermissions()
        videoCall("Bobfloat")
        // The call screen starts the floating-window service; Android (here the test) runs it.
        val started = generateSequence { shadowOf(driver.app).nextStartedService }.firstOrNull { it.component?.className == LiveCallFloatingService::class.java.name }
        assertNotNull("the floating-window service was not started", started)
        val service = Robolectric.buildService(LiveCallFloatingService::class.java, started).create().startCommand(0, 1).get()
        ShadowSettings.setCanDrawOverlays(true)
        try {
            driver.back()
            driver.until { driver.top() !is LiveCallActivity }
            val floating = windowViews().filterIsInstance<CallingVideoFloatingLayout>().firstOrNull()
            assertNotNull("no floating window", floating)
            // A tap on the floating window brings the call screen back.
            floating!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            floating.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
            val back = generateSequence { shadowOf(service).nextStartedActivity ?: shadowOf(driver.app).nextStartedActivity }.firstOrNull()
            assertEquals(LiveCallActivity::class.java.name, back?.component?.className)
        } finally {
            ShadowSettings.setCanDrawOverlays(false)
        }
    }

    /** The views the app added to windows of its own (floating windows), beside the activities'. */
    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<android.view.View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<android.view.View>).toList()
    }

    @Test
    fun g5ChooseTheCallsAudioOutput() {
        peer("Bobaudio")
        startSignedIn(newUser("Alice"))
        grantCallPermissions()
        val audio = driver.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build()
        val speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()
        shadowOf(audio).setAvailableCommunicationDevices(listOf(earpiece, speaker))
        shadowOf(audio).addOutputDevice(earpiece, true)
        shadowOf(audio).addOutputDevice(speaker, true)
        driver.settle(300)
        videoCall("Bobaudio")
        driver.tap("image_second")
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.communicationDevice?.type)
        // The speaker button shows selected while the speaker is off.
        assertTrue(!driver.view("image_second").isSelected)
        driver.tap("image_second")
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, audio.communicationDevice?.type)
    }
}
