/*
 * Keeps one WebSocket to the IM server open for as long as it is wanted. connect() opens it, the
 * Listener forwards frames and close events back to the module, and onClosed schedules a reconnect
 * on a main-thread handler while the wanted flag is set. Every status change is posted on the
 * event bus as OnlineStatusUpdate. connect, disconnect, onClosed and onOpen share the socket, flag
 * and retry count under the instance lock. initConnect must run first, or connect returns without
 * doing anything.
 */
package com.zenravan.im.android.core.signal.inernal

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.SignalStatus
import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.signal.SignalModule
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * Signal connection over an OkHttp WebSocket. Every text frame is a JSON object
 * {"type": Int, "body": String} handed to IMCoreManager.onSignalReceived. A dropped connection is
 * retried after a growing delay (up to 30 s) until disconnect() is called.
 */
open class DefaultSignalModule(private val app: Application) : SignalModule {

    /**
     * A read timeout of zero disables read timeouts, so an idle socket is not dropped. The 30 s
     * pings keep it alive and detect a dead peer.
     */
    private val client = OkHttpClient.Builder()
        .pingInterval(30, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build()
    private val handler = Handler(Looper.getMainLooper())

    private var url: String? = null
    private var token: String? = null
    private var webSocket: WebSocket? = null
    /**
     * True from connect() until disconnect(); reconnects are scheduled and run only while it is
     * set.
     */
    private var wanted = false
    /**
     * Attempts since the last successful open; drives the backoff delay in onClosed.
     */
    private var retry = 0

    /**
     * Volatile because sendSignal, signalStatus and onAppStatusChange read it without taking the
     * lock.
     */
    @Volatile
    private var status = SignalStatus.Init

    override val signalStatus: SignalStatus
        get() = status

    override fun initConnect(url: String, token: String) {
        this.url = url
        this.token = token
    }

    @Synchronized
    override fun connect() {
        val url = this.url ?: return
        wanted = true
        // wanted is already set at this point, so a call made while connecting still marks the
        // connection as desired.
        if (status == SignalStatus.Connecting || status == SignalStatus.Connected) {
            return
        }
        setStatus(SignalStatus.Connecting)
        val request = Request.Builder().url(url).header("Token", token ?: "").build()
        webSocket = client.newWebSocket(request, Listener())
    }

    @Synchronized
    override fun disconnect(reason: String) {
        wanted = false
        // Drops any pending retry, so a scheduled reconnect cannot reopen the socket after this
        // call. Code 1000 is a normal WebSocket closure.
        handler.removeCallbacksAndMessages(null)
        webSocket?.close(1000, reason)
        // Cleared before the close callback arrives. onClosed then sees a different socket and
        // neither changes status nor retries.
        webSocket = null
        setStatus(SignalStatus.Disconnected)
    }

    override fun sendSignal(type: Int, body: String): Boolean {
        val ws = webSocket ?: return false
        if (status != SignalStatus.Connected) return false
        val json = JsonObject()
        json.addProperty("type", type)
        json.addProperty("body", body)
        return ws.send(json.toString())
    }

    override fun onAppStatusChange(foreground: Boolean) {
        if (foreground && wanted && status == SignalStatus.Disconnected) {
            // Only a connection that was wanted and has dropped is reopened when the app returns
            // to the foreground.
            connect()
        }
    }

    private fun setStatus(newStatus: SignalStatus) {
        // Posting the same state again sends no event.
        if (status == newStatus) return
        status = newStatus
        XEventBus.post(IMEvent.OnlineStatusUpdate.value, newStatus)
    }

    @Synchronized
    private fun onClosed(ws: WebSocket) {
        // Callbacks from a socket that was already replaced or dropped are ignored. This keeps a
        // late close of an old socket from tearing down a newer one.
        if (ws !== webSocket) return
        webSocket = null
        setStatus(SignalStatus.Disconnected)
        if (wanted) {
            // The delay doubles from 1 s: retry 0 gives 1 s, 1 gives 2 s and 4 gives 16 s. From
            // retry 5 on, the result is 32 s capped to 30 s. Capping the shift at 5 keeps the
            // value from growing further.
            val delay = minOf(30_000L, 1000L shl minOf(retry, 5))
            retry++
            handler.postDelayed({ if (wanted) connect() }, delay)
        }
    }

    private inner class Listener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@DefaultSignalModule) {
                // Only the current socket counts, and a successful open resets the backoff.
                if (webSocket !== this@DefaultSignalModule.webSocket) return
                retry = 0
                setStatus(SignalStatus.Connected)
            }
            IMCoreManager.onSignalConnected()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                // Any malformed frame, including one without "type", ends in the catch and is
                // logged, not rethrown.
                val json = JsonParser.parseString(text).asJsonObject
                val type = json.get("type").asInt
                val bodyElement = json.get("body")
                // A string body is passed as is and an object or array as its JSON text. A missing
                // or JSON-null body becomes an empty string.
                val body = if (bodyElement == null || bodyElement.isJsonNull) "" else if (bodyElement.isJsonPrimitive) bodyElement.asString else bodyElement.toString()
                IMCoreManager.onSignalReceived(type, body)
            } catch (e: Exception) {
                LLog.e("DefaultSignalModule", "bad signal $text: $e")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close handshake so that OkHttp then reports onClosed, which
            // schedules the retry.
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            this@DefaultSignalModule.onClosed(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            LLog.e("DefaultSignalModule", "signal failure: $t")
            // OkHttp sends no onClosed after a failure, so a failure takes the same teardown and
            // retry path.
            this@DefaultSignalModule.onClosed(webSocket)
        }
    }

    companion object {
        /** The delayed retry: reconnects unless disconnect() was called meanwhile. */
        @JvmStatic
        fun runDeferred(module: DefaultSignalModule) {
            if (module.wanted) module.connect()
        }
    }
}
