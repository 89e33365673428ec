package com.zenravan.im.android.core.api.internal

import com.google.gson.JsonParser
import com.zenravan.im.android.core.exception.CodeMsgException
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Adds the login token ("Token" header) and the extra headers to requests whose url starts with
 * one of the valid endpoints, so the token never goes to other hosts. An error answer of those
 * endpoints whose body is {"code", "msg"} fails the call with that CodeMsgException.
 */
class APITokenInterceptor(@Volatile private var token: String) : Interceptor {

    private val endpoints = CopyOnWriteArraySet<String>()
    private val headers = LinkedHashMap<String, String>()

    fun updateToken(token: String) {
        this.token = token
    }

    fun addValidEndpoint(endpoint: String) {
        endpoints.add(endpoint)
    }

    @Synchronized
    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        if (endpoints.none { url.startsWith(it) }) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        synchronized(this) {
            for ((k, v) in headers) {
                builder.header(k, v)
            }
        }
        builder.header("Token", token)
        val response = chain.proceed(builder.build())
        if (response.isSuccessful) return response
        val error = runCatching { JsonParser.parseString(response.peekBody(64 * 1024).string()).asJsonObject }.getOrNull()
        val code = error?.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: return response
        response.close()
        throw CodeMsgException(code, error.get("msg")?.takeIf { it.isJsonPrimitive }?.asString)
    }
}
