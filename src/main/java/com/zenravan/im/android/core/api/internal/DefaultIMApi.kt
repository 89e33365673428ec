/*
 * Wraps the IM server's REST endpoints as RxJava Flowables for the IMApi interface. The
 * constructor builds one OkHttp client, with the token interceptor and 30-second timeouts, and one
 * Retrofit service that every call goes through. Calls that return data use body(), which emits
 * one value. Calls with no result use empty(), which only completes or fails. updateToken changes
 * the token on the shared interceptor.
 */
package com.zenravan.im.android.core.api.internal

import com.zenravan.im.android.core.api.IMApi
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.api.vo.AckMsgVo
import com.zenravan.im.android.core.api.vo.DeleteVo
import com.zenravan.im.android.core.api.vo.MessageVo
import com.zenravan.im.android.core.api.vo.SessionMemberVo
import com.zenravan.im.android.core.api.vo.SessionVo
import com.zenravan.im.android.core.exception.CodeMsgException
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * IMApi over Retrofit against the IM server at endpoint, with the user's token.
 */
class DefaultIMApi(token: String, endpoint: String) : IMApi {

    private val interceptor = APITokenInterceptor(token)
    private val service: IMServiceApi

    init {
        // Retrofit rejects a base url that does not end in "/", so one is added: "…/api" becomes
        // "…/api/", and the relative paths of IMServiceApi are resolved under it.
        val baseUrl = if (endpoint.endsWith("/")) endpoint else "$endpoint/"
        interceptor.addValidEndpoint(baseUrl)
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IMServiceApi::class.java)
    }

    /**
     * Only the interceptor is told; the client and service built in init stay as they are.
     */
    override fun updateToken(token: String) {
        interceptor.updateToken(token)
    }

    /**
     * Runs the call when subscribed; an HTTP error becomes a CodeMsgException with the status
     * code and the body text.
     */
    private fun <T : Any> body(call: () -> Call<T>): Flowable<T> {
        // Runs on the subscribing thread and blocks in execute(), so callers must subscribe off
        // the main thread. call() is invoked on each subscription, so every subscriber gets a
        // fresh Call, because a Retrofit Call can be executed only once.
        return Flowable.fromCallable {
            val response = call().execute()
            if (!response.isSuccessful) {
                throw CodeMsgException(response.code(), response.errorBody()?.string())
            }
            // A successful response with no body, such as a 204, is turned into an error that
            // carries the success code. A null would not be allowed here anyway, because
            // fromCallable may not return null.
            response.body() ?: throw CodeMsgException(response.code(), "empty body")
        }
    }

    /**
     * Void has no value to emit, so success is only completion. A network exception thrown by
     * execute() inside defer reaches the subscriber as an error.
     */
    private fun empty(call: () -> Call<Void>): Flowable<Void> {
        return Flowable.defer {
            val response = call().execute()
            if (!response.isSuccessful) {
                Flowable.error<Void>(CodeMsgException(response.code(), response.errorBody()?.string()))
            } else {
                Flowable.empty()
            }
        }
    }

    override fun sendMessage(body: MessageVo): Flowable<MessageVo> = body { service.sendMessage(body) }

    /**
     * Each list endpoint wraps its items in ListVo; map passes on only the data list.
     */
    override fun queryLatestMessages(uId: Long, cTime: Long, count: Int): Flowable<List<MessageVo>> =
        body { service.queryLatestMessages(uId, cTime, count) }.map { it.data }

    override fun ackMessages(uId: Long, sessionId: Long, msgIds: Set<Long>): Flowable<Void> =
        empty { service.ackMessages(AckMsgVo(sessionId, uId, msgIds)) }

    override fun readMessages(uId: Long, sessionId: Long, msgIds: Set<Long>): Flowable<Void> =
        empty { service.readMessages(AckMsgVo(sessionId, uId, msgIds)) }

    override fun deleteMessages(uId: Long, sessionId: Long, msgIds: Set<Long>): Flowable<Void> =
        empty { service.deleteMessages(DeleteVo(uId, sessionId, msgIds)) }

    /**
     * The service takes the session id first because it is the path segment; the user id goes into
     * the query.
     */
    override fun querySession(uId: Long, sessionId: Long): Flowable<SessionVo> =
        body { service.querySession(sessionId, uId) }

    override fun queryLatestSessions(uId: Long, count: Int, mTime: Long): Flowable<List<SessionVo>> =
        body { service.queryLatestSessions(uId, count, mTime) }.map { it.data }

    /**
     * Passing null msgIds deletes the whole session rather than single messages.
     */
    override fun deleteSession(uId: Long, sessionId: Long): Flowable<Void> =
        empty { service.deleteSession(DeleteVo(uId, sessionId, null)) }

    override fun queryLatestSessionMembers(sessionId: Long, mTime: Long, count: Int): Flowable<List<SessionMemberVo>> =
        body { service.queryLatestSessionMembers(sessionId, mTime, count) }.map { it.data }

    companion object {
        /** The server's answer to a send: the local message takes the id and time the server gave it. */
        @JvmStatic
        fun updateFromMessageVo(message: Message, vo: MessageVo): Message {
            // Both times take the server's cTime. For example, a message sent locally at 1000 that
            // the server stamps at 1005 ends with cTime and mTime both equal to 1005, and it is
            // marked as sent.
            message.msgId = vo.msgId
            message.cTime = vo.cTime
            message.mTime = vo.cTime
            message.sendStatus = MsgSendStatus.Success.value
            return message
        }
    }
}
