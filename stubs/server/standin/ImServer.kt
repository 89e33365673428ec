// Stands in for the IM server (not available here): the REST calls of com.zenravan.im.android.core.api and the
// signal websocket, and the media files of messages (DefaultFileLoadModule), in memory, on 127.0.0.1.
package standin

import com.google.gson.JsonObject
import com.zenravan.im.android.core.api.vo.AckMsgVo
import com.zenravan.im.android.core.api.vo.DeleteVo
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.api.vo.MessageVo
import com.zenravan.im.android.core.api.vo.SessionMemberVo
import com.zenravan.im.android.core.api.vo.SessionVo
import okhttp3.MultipartReader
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
 * Users connect with the token the backend gave them. Sessions are one-to-one (type 1), group (type 2), AI-character (4) or plot (5)
 * sessions with members; a message sent to a session is stored with a server id and pushed as signal 100 to
 * the other connected members; a member who was away gets it from message/latest. Any other signal (the app's
 * custom signals, live calls) goes out through [signal]. A second connection of a user kicks the first off
 * (signal 2); each connection is told the server time first (signal 1).
 */
class ImServer : ImLink {

    private companion object {
        /** Every chat function on (IMChatFunction.All): text, voice, emoji, image, video, forward, read receipts. */
        const val ALL_FUNCTIONS = 127L
    }

    private class Member(val uId: Long, var role: Int, val cTime: Long, var mTime: Long, var deleted: Int = 0)

    private class Session(val id: Long, val type: Int, val entityId: Long, var name: String, val cTime: Long) {
        val members = ConcurrentHashMap<Long, Member>()
        var mTime = cTime
        /** The chat functions the session allows (IMChatFunction bits); all of them. */
        var functionFlag = ALL_FUNCTIONS
        /** Users who removed the session from their list, with the time they did. */
        val hidden = ConcurrentHashMap<Long, Long>()
    }

    private val server = MockWebServer()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val sockets = ConcurrentHashMap<Long, WebSocket>()
    private val sessions = ConcurrentHashMap<Long, Session>()
    private val nextId = AtomicLong(5000)
    private val deletedFor = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val readBy = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val files = ConcurrentHashMap<Long, ByteArray>()

    /** Every message stored, in order. */
    val messages = CopyOnWriteArrayList<MessageVo>()

    /** Hears every message stored (the backend answers for AI characters through it). */
    @Volatile
    var onMessage: (MessageVo) -> Unit = {}

    /** Message ids acknowledged by their receivers. */
    val acked = CopyOnWriteArrayList<Long>()

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    val websocketUrl: String get() = "ws://127.0.0.1:${server.port}/ws"

    fun start(): ImServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                handle(request)
            } catch (e: Fail) {
                MockResponse().setResponseCode(e.status).setBody(e.message ?: "")
            } catch (e: RuntimeException) {
                MockResponse().setResponseCode(400).setBody("Bad request: ${e.javaClass.simpleName}")
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() {
        sockets.values.forEach { it.close(1000, "bye") }
        server.shutdown()
    }

    fun addUser(token: String, uId: Long) {
        tokens[token] = uId
    }

    override fun isOnline(uId: Long): Boolean = sockets.containsKey(uId)

    /** The server closes the connection of [uId] (going away, as on a restart). */
    fun drop(uId: Long) {
        sockets.remove(uId)?.close(1001, "going away")
    }

    fun createSession(id: Long, type: Int, name: String, members: List<Long>) {
        val now = System.currentTimeMillis()
        val s = Session(id, type, if (type == 1) 0 else id, name, now)
        members.forEachIndexed { i, u -> s.members[u] = Member(u, if (type != 1 && i == 0) 4 else 1, now, now) }
        sessions[id] = s
    }

    /** The one-to-one session of two users, made on first use. */
    override fun singleSession(a: Long, b: Long): Long {
        sessions.values.firstOrNull { it.type == 1 && it.members.keys == setOf(a, b) }?.let { return it.id }
        val id = nextId.incrementAndGet()
        createSession(id, 1, "", listOf(a, b))
        return id
    }

    /** Sends a signal of [type] to [uId] if connected; true when it went out. */
    override fun signal(uId: Long, type: Int, body: String): Boolean {
        val frame = JsonObject().apply { addProperty("type", type); addProperty("body", body) }
        return sockets[uId]?.send(frame.toString()) ?: false
    }

    /** Stores a message from fromUId and pushes it to the session's other connected members. */
    fun post(fromUId: Long, sessionId: Long, type: Int, body: String?, clientId: Long = System.nanoTime()): MessageVo =
        post(MessageVo(clientId, sessionId, fromUId, 0, type, body, 0, null, null, null, 0))

    private fun post(sent: MessageVo): MessageVo {
        val session = sessions[sent.sId] ?: throw Fail(404, 404, "No such session")
        // Message times rise strictly within a session, so an answer sorts after what it answers.
        val now = maxOf(System.currentTimeMillis(), session.mTime + 1)
        val vo = MessageVo(sent.cId, sent.sId, sent.fUid, nextId.incrementAndGet(), sent.type, sent.body, 0, sent.atUsers, sent.rMsgId, sent.extData, now)
        messages.add(vo)
        session.mTime = now
        session.hidden.clear()
        val json = gson.toJson(vo)
        session.members.keys.filter { it != sent.fUid }.forEach { signal(it, 100, json) }
        onMessage(vo)
        return vo
    }

    override fun postMessage(from: Long, sessionId: Long, type: Int, body: String): Long = post(from, sessionId, type, body).msgId

    override fun dropMessages(uId: Long, sessionId: Long, fromTime: Long, toTime: Long) =
        dropMessages(uId, sessionId, messages.filter { it.sId == sessionId && it.cTime in fromTime..toTime }.map { it.msgId })

    override fun dropMessages(uId: Long, sessionId: Long, msgIds: Collection<Long>) {
        val dropped = messages.filter { it.sId == sessionId && it.msgId in msgIds && visible(it, uId) }.map { it.msgId }
        deletedFor.getOrPut(uId) { ConcurrentHashMap.newKeySet() }.addAll(dropped)
        // The user's app is told to delete them too (a batch-delete message, type 108).
        if (dropped.isEmpty()) return
        val order = JsonObject().apply {
            addProperty("session_id", sessionId)
            add("msg_ids", gson.toJsonTree(dropped))
        }
        signal(uId, 100, gson.toJson(MessageVo(System.nanoTime(), sessionId, 0, nextId.incrementAndGet(), 108, order.toString(), 0, null, null, null, System.currentTimeMillis())))
    }

    /** The messages of a session a user still sees, oldest first. */
    fun sessionMessages(uId: Long, sessionId: Long): List<MessageVo> = messages.filter { it.sId == sessionId && visible(it, uId) }

    override fun userSignedIn(token: String, uid: Long) = addUser(token, uid)

    override fun groupSession(sessionId: Long, groupId: Long, name: String, members: List<Long>, type: Int) {
        val now = System.currentTimeMillis()
        val s = sessions.getOrPut(sessionId) { Session(sessionId, type, groupId, name, now) }
        s.name = name
        members.forEachIndexed { i, u ->
            val m = s.members.getOrPut(u) { Member(u, if (i == 0 && s.members.isEmpty()) 4 else 1, now, now) }
            if (m.deleted != 0) { m.deleted = 0; m.mTime = now }
        }
        s.members.values.filter { it.uId !in members && it.deleted == 0 }.forEach { it.deleted = 1; it.mTime = now }
        s.mTime = now
    }

    private fun sessionVo(s: Session, uId: Long): SessionVo {
        val entityId = if (s.type == 1) s.members.keys.firstOrNull { it != uId } ?: uId else s.entityId
        val role = s.members[uId]?.role ?: 1
        return SessionVo(
            s.id, 0, s.type, entityId, s.name, null, null, null, 0, 0, role, 0, null,
            s.members.values.count { it.deleted == 0 }, s.functionFlag, if (s.hidden.containsKey(uId)) 1 else 0, s.cTime, s.mTime
        )
    }

    private fun visible(m: MessageVo, uId: Long): Boolean =
        sessions[m.sId]?.members?.get(uId)?.deleted == 0 && deletedFor[uId]?.contains(m.msgId) != true

    private fun json(body: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun member(sessionId: Long, uId: Long): Session {
        val s = sessions[sessionId] ?: throw Fail(404, 404, "No such session")
        if (s.members[uId]?.deleted != 0) throw Fail(403, 403, "Not a member of this session")
        return s
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val uId = tokens[request.getHeader("Token") ?: ""] ?: throw Fail(401, 401, "Unknown token")
        val url = request.requestUrl!!
        val path = url.encodedPath
        val body by lazy { request.body.readUtf8() }
        return when {
            path == "/ws" -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    sockets.put(uId, webSocket)?.let { old ->
                        old.send(JsonObject().apply { addProperty("type", 2); addProperty("body", "") }.toString())
                        old.close(1000, "kick off")
                    }
                    signal(uId, 1, System.currentTimeMillis().toString())
                }

                // The app closes its connection (logout, kick-off): the server answers the close, and the user is offline.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    sockets.remove(uId, webSocket)
                    webSocket.close(code, reason)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    sockets.remove(uId, webSocket)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    sockets.remove(uId, webSocket)
                }
            })
            // Media of messages: an upload (multipart, the file in part "file") is kept and served from its url.
            path == "/file/upload" && request.method == "POST" -> {
                val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
                var bytes: ByteArray? = null
                MultipartReader(request.body, boundary).use { reader ->
                    while (true) {
                        val part = reader.nextPart() ?: break
                        val bytesOfPart = part.body.readByteArray()
                        if (part.headers["Content-Disposition"]?.contains("name=\"file\"") == true) bytes = bytesOfPart
                    }
                }
                val id = nextId.incrementAndGet()
                files[id] = bytes ?: throw Fail(400, 400, "No file")
                json(mapOf("url" to "${baseUrl}file/$id"))
            }
            path.matches(Regex("/file/\\d+")) -> {
                val bytes = files[path.substringAfterLast("/").toLong()] ?: throw Fail(404, 404, "No such file")
                MockResponse().setBody(okio.Buffer().write(bytes))
            }
            path == "/message" && request.method == "POST" -> {
                val sent = gson.fromJson(body, MessageVo::class.java)
                member(sent.sId, uId)
                // A revoke (type 7) carries no body, only the id of the message it revokes.
                if (sent.body.isNullOrEmpty() && (sent.type != 7 || sent.rMsgId == null)) throw Fail(400, 400, "Empty message")
                sent.fUid = uId
                json(post(sent))
            }
            path == "/message/latest" -> {
                val cTime = url.queryParameter("c_time")!!.toLong()
                val count = url.queryParameter("count")!!.toInt()
                json(ListVo(messages.filter { it.cTime > cTime && visible(it, uId) }.sortedBy { it.cTime }.take(count)))
            }
            path == "/message/ack" -> {
                val ack = gson.fromJson(body, AckMsgVo::class.java)
                member(ack.sId, uId)
                acked.addAll(ack.msgIds)
                MockResponse()
            }
            path == "/message/read" -> {
                val ack = gson.fromJson(body, AckMsgVo::class.java)
                member(ack.sId, uId)
                ack.msgIds.forEach { readBy.getOrPut(it) { ConcurrentHashMap.newKeySet() }.add(uId) }
                // The message keeps its readers (r_users, ids joined by ",") and goes to its sender again with them.
                messages.filter { it.sId == ack.sId && it.msgId in ack.msgIds && it.fUid != uId }.forEach { vo ->
                    vo.rUsers = readBy.getValue(vo.msgId).joinToString(",")
                    signal(vo.fUid, 100, gson.toJson(vo))
                }
                MockResponse()
            }
            path == "/message/delete" -> {
                val del = gson.fromJson(body, DeleteVo::class.java)
                member(del.sId, uId)
                deletedFor.getOrPut(uId) { ConcurrentHashMap.newKeySet() }.addAll(del.msgIds ?: emptySet())
                MockResponse()
            }
            path == "/session/delete" -> {
                val del = gson.fromJson(body, DeleteVo::class.java)
                val s = member(del.sId, uId)
                s.hidden[uId] = System.currentTimeMillis()
                deletedFor.getOrPut(uId) { ConcurrentHashMap.newKeySet() }.addAll(messages.filter { it.sId == s.id }.map { it.msgId })
                MockResponse()
            }
            path == "/session/latest" -> {
                val mTime = url.queryParameter("m_time")!!.toLong()
                val count = url.queryParameter("count")!!.toInt()
                val mine = sessions.values.filter { it.members.containsKey(uId) && it.mTime > mTime }
                json(ListVo(mine.sortedBy { it.mTime }.take(count).map { sessionVo(it, uId) }))
            }
            path.matches(Regex("/session/\\d+/member/latest")) -> {
                val s = member(path.split("/")[2].toLong(), uId)
                val mTime = url.queryParameter("m_time")?.toLong() ?: 0
                val count = url.queryParameter("count")?.toInt() ?: Int.MAX_VALUE
                json(ListVo(s.members.values.filter { it.mTime > mTime }.sortedBy { it.mTime }.take(count).map {
                    SessionMemberVo(s.id, it.uId, it.role, 0, 0, null, null, null, it.deleted, it.cTime, it.mTime)
                }))
            }
            path.matches(Regex("/session/\\d+")) -> json(sessionVo(member(path.split("/")[2].toLong(), uId), uId))
            else -> throw Fail(404, 404, "No such endpoint")
        }
    }
}
