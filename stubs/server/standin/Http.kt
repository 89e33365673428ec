// Part of the backend stand-in (the app's backend is not available here): request reading, answers and
// errors in the form the app parses (a plain JSON body; an error is a non-2xx status whose reason phrase
// carries the message, which Retrofit's HttpException shows, with {"code","msg"} in the body).
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** A harmless mistake in a request: answered with [status], the app-level [code] and the message. */
class Fail(val status: Int, val code: Int, message: String) : RuntimeException(message)

/** One request as a handler reads it: the caller's user id (from the Token header), query and JSON body. */
class Req(val request: RecordedRequest, val uid: Long?, val params: Map<String, String>) {
    val url: HttpUrl = request.requestUrl!!
    val raw: ByteArray = request.body.readByteArray()
    val body: JsonObject by lazy {
        val text = String(raw, Charsets.UTF_8)
        if (text.isBlank() || !text.trimStart().startsWith("{")) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    /** The signed-in user; a request without a valid token is refused. */
    val me: Long get() = uid ?: throw Fail(401, 401, "Please log in")

    fun q(name: String): String? = url.queryParameter(name)
    fun qLong(name: String): Long? = q(name)?.toLongOrNull()
    fun count(default: Int = 20): Int = q("count")?.toIntOrNull() ?: default
    fun offset(): Int = q("offset")?.toIntOrNull() ?: 0
    fun path(name: String): Long = params.getValue(name).toLong()

    fun str(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.asString
    fun long(name: String): Long? = body.get(name)?.takeUnless { it.isJsonNull }?.asLong
    fun int(name: String): Int? = body.get(name)?.takeUnless { it.isJsonNull }?.asInt

    /** A field the request must carry, not blank. */
    fun need(name: String, what: String = name): String {
        val v = str(name)
        if (v.isNullOrBlank()) throw Fail(400, 400001, "$what is empty")
        return v
    }

    fun needLong(name: String): Long = long(name) ?: throw Fail(400, 400001, "$name is empty")
}

internal val gson = Gson()

fun ok(body: Any?): MockResponse = MockResponse()
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(if (body is JsonElement) body.toString() else gson.toJson(body))

fun empty(): MockResponse = MockResponse().setResponseCode(200).setHeader("Content-Length", "0")

fun fail(e: Fail): MockResponse = MockResponse()
    .setStatus("HTTP/1.1 ${e.status} ${e.message}")
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(gson.toJson(mapOf("code" to e.code, "msg" to e.message)))

/** A JSON object of the pairs whose value is not null. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((k, v) in pairs) if (v != null && !(v is JsonElement && v.isJsonNull)) add(k, if (v is JsonElement) v else gson.toJsonTree(v))
}

/** A field's value, null when absent or JSON null. */
fun JsonObject.opt(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

fun arr(items: Iterable<Any?>): JsonArray = JsonArray().apply { items.forEach { add(gson.toJsonTree(it)) } }

/** count items from offset. */
fun <T> List<T>.page(count: Int, offset: Int): List<T> = drop(offset.coerceAtLeast(0)).take(count.coerceAtLeast(0))

fun JsonObject.copyJson(): JsonObject = deepCopy()
