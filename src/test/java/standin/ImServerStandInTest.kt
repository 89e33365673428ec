package standin

import android.app.Application
import com.google.gson.JsonParser
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.api.vo.MessageVo
import com.zenravan.im.android.core.exception.CodeMsgException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The IM server stand-in through the IM core's own API: a message sent is pushed to the other member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImServerStandInTest {

    @After
    fun stop() = StandIns.stop()

    @Test
    fun messageSentReachesTheOtherMemberAndAStrangerIsRefused() {
        // The returned map names each server address; "websocket" and "msg" are used here.
        val urls = StandIns.start()
        val backend = StandIns.backend!!
        val ann = backend.addUser("ann", "a", "Ann")
        val bob = backend.addUser("bob", "b", "Bob")
        val eve = backend.addUser("eve", "e", "Eve")
        val annId = backend.userIdOf(ann)!!
        val bobId = backend.userIdOf(bob)!!
        val session = StandIns.im!!.singleSession(annId, bobId)

        val frames = LinkedBlockingQueue<String>()
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(urls.getValue("websocket")).header("Token", bob).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(text)
                }
            })
        // The first frame, of type 1, arrives on connect before anything is sent; consuming it
        // here means the next poll gets the push.
        assertEquals(1, JsonParser.parseString(frames.poll(10, TimeUnit.SECONDS)).asJsonObject.get("type").asInt)

        val sent = DefaultIMApi(ann, urls.getValue("msg"))
            .sendMessage(MessageVo(42, session, annId, 0, 1, "hi Bob", null, null, null, null, 0)).blockingFirst()
        val pushed = JsonParser.parseString(frames.poll(10, TimeUnit.SECONDS)).asJsonObject
        // A push has type 100, and its "body" is a JSON string that is parsed a second time to
        // compare its msg_id with the id the send returned.
        assertEquals(100, pushed.get("type").asInt)
        assertEquals(sent.msgId, JsonParser.parseString(pushed.get("body").asString).asJsonObject.get("msg_id").asLong)
        assertEquals(listOf("hi Bob"), DefaultIMApi(bob, urls.getValue("msg")).queryLatestMessages(bobId, 0, 10).blockingFirst().map { it.body })
        // Code 1000 is the WebSocket normal-closure code.
        socket.close(1000, null)

        val e = DefaultIMApi(eve, urls.getValue("msg"))
            .sendMessage(MessageVo(43, session, 0, 0, 1, "hi", null, null, null, null, 0)).test().await().errors()[0] as CodeMsgException
        // Eve is no member of the Ann–Bob session, so she gets 403 with the message below.
        assertEquals(403, e.code)
        assertEquals("Not a member of this session", e.message)
    }
}
