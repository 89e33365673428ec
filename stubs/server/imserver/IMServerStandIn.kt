// Stands in for the IM server (not available here): the REST calls and the signal websocket of
// com.zenravan.im.android.core, in memory, on 127.0.0.1.
package imserver

import com.google.gson.Gson
import com.zenravan.im.android.core.api.vo.AckMsgVo
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.api.vo.MessageVo
import com.zenravan.im.android.core.api.vo.SessionMemberVo
import com.zenravan.im.android.core.api.vo.SessionVo
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Users log in with a token; sessions are one-to-one or group sessions with members. A message
 * posted to a session is stored with a server id and pushed as signal 100 to the other members
 * that are connected.
 */
class IMServerStandIn {

    private class StoredSession(val id: Long, val type: Int, val name: String, val members: List<Long>, var mTime: Long)

    private val gson = Gson()
    private val server = MockWebServer()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val sockets = ConcurrentHashMap<Long, WebSocket>()
    private val sessions = ConcurrentHashMap<Long, StoredSession>()
    private val nextMsgId = AtomicLong(1000)

    /** Every message stored, in order. */
    val messages = CopyOnWriteArrayList<MessageVo>()

    /** Message ids acknowledged by their receivers. */
    val acked = CopyOnWriteArrayList<Long>()

    val baseUrl: String get() = server.url("/").toString()

    val websocketUrl: String get() = server.url("/ws").toString().replaceFirst("http", "ws")

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun shutdown() {
        sockets.values.forEach { it.close(1000, "bye") }
        server.shutdown()
    }

    fun addUser(token: String, uId: Long) {
        tokens[token] = uId
    }

    fun isOnline(uId: Long): Boolean = sockets.containsKey(uId)

    fun createSession(id: Long, type: Int, name: String, members: List<Long>) {
        sessions[id] = StoredSession(id, type, name, members, System.currentTimeMillis())
    }

    /** Stores a message from fromUId and pushes it to the session's other connected members. */
    fun post(fromUId: Long, sessionId: Long, type: Int, body: String?, clientId: Long = System.nanoTime()): MessageVo {
        val now = System.currentTimeMillis()
        val vo = MessageVo(clientId, sessionId, fromUId, nextMsgId.incrementAndGet(), type, body, 0, null, null, null, now)
        messages.add(vo)
        val session = sessions[sessionId]
        if (session != null) {
            session.mTime = now
            val frame = gson.toJson(mapOf("type" to 100, "body" to gson.toJson(vo)))
            session.members.filter { it != fromUId }.forEach { sockets[it]?.send(frame) }
        }
        return vo
    }

    private fun userOf(request: RecordedRequest): Long? = tokens[request.getHeader("Token") ?: ""]

    private fun json(body: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun sessionVo(session: StoredSession, uId: Long): SessionVo {
        val entityId = if (session.type == 1) session.members.firstOrNull { it != uId } ?: uId else session.id
        return SessionVo(
            session.id, 0, session.type, entityId, session.name, null, null, "", 0, 0, 1, 0, null,
            session.members.size, 0, 0, session.mTime, session.mTime
        )
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val uId = userOf(request) ?: return MockResponse().setResponseCode(401)
        val url = request.requestUrl!!
        val path = url.encodedPath
        return when {
            path == "/ws" -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    sockets[uId] = webSocket
                    webSocket.send(gson.toJson(mapOf("type" to 1, "body" to System.currentTimeMillis().toString())))
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    sockets.remove(uId, webSocket)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    sockets.remove(uId, webSocket)
                }
            })
            path == "/message" && request.method == "POST" -> {
                val sent = gson.fromJson(request.body.readUtf8(), MessageVo::class.java)
                if (sessions[sent.sId]?.members?.contains(uId) != true) return MockResponse().setResponseCode(403)
                json(post(uId, sent.sId, sent.type, sent.body, sent.cId))
            }
            path == "/message/latest" -> {
                val cTime = url.queryParameter("c_time")!!.toLong()
                val count = url.queryParameter("count")!!.toInt()
                val mine = messages.filter { sessions[it.sId]?.members?.contains(uId) == true && it.cTime > cTime }
                json(ListVo(mine.sortedBy { it.cTime }.take(count)))
            }
            path == "/message/ack" -> {
                acked.addAll(gson.fromJson(request.body.readUtf8(), AckMsgVo::class.java).msgIds)
                MockResponse()
            }
            path == "/message/read" || path == "/message/delete" || path == "/session/delete" -> MockResponse()
            path == "/session/latest" -> {
                val mTime = url.queryParameter("m_time")!!.toLong()
                val count = url.queryParameter("count")!!.toInt()
                val mine = sessions.values.filter { it.members.contains(uId) && it.mTime > mTime }
                json(ListVo(mine.sortedBy { it.mTime }.take(count).map { sessionVo(it, uId) }))
            }
            path.matches(Regex("/session/\\d+/member/latest")) -> {
                val session = sessions[path.split("/")[2].toLong()] ?: return MockResponse().setResponseCode(404)
                json(ListVo(session.members.map { SessionMemberVo(session.id, it, 1, 0, 0, null, null, null, 0, session.mTime, session.mTime) }))
            }
            path.matches(Regex("/session/\\d+")) -> {
                val session = sessions[path.split("/")[2].toLong()]
                if (session == null || !session.members.contains(uId)) MockResponse().setResponseCode(404) else json(sessionVo(session, uId))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }
}
