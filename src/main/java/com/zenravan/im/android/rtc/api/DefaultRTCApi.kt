/*
 * Sends RTC play and publish stream requests over HTTP. The init block builds one OkHttp client
 * with 30-second timeouts, connection retry, a token interceptor and a small connection pool. It
 * passes that client and serverUrl to the O_2 builder and creates StreamApi from the result.
 * playStream and publishStream only delegate to StreamApi. updateToken changes the token inside
 * the same interceptor that every request from this client goes through.
 */
package com.zenravan.im.android.rtc.api

import A8.O_2

import B8.g_2

import C8.a_2

import com.zenravan.im.android.core.api.internal.APITokenInterceptor
import com.zenravan.im.android.rtc.api.vo.PlayStreamReq
import com.zenravan.im.android.rtc.api.vo.PlayStreamRes
import com.zenravan.im.android.rtc.api.vo.PublishStreamReq
import com.zenravan.im.android.rtc.api.vo.PublishStreamRes

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

import q7.c_2

class DefaultRTCApi(serverUrl: String) : RTCApi {

    private val defaultTimeout = 30L

    private val maxIdleConnection = 1

    private val keepAliveDuration = 60L

    /**
     * Shared by the client built in init and by updateToken, so a token change reaches every later
     * request.
     */
    private val interceptor = APITokenInterceptor("")

    private val okHttpClient: OkHttpClient

    private val retrofit: O_2

    private val streamApi: StreamApi

    init {
        okHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(defaultTimeout, TimeUnit.SECONDS)
            readTimeout(defaultTimeout, TimeUnit.SECONDS)
            writeTimeout(defaultTimeout, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)

            addInterceptor(interceptor)
            // Keeps at most one idle connection for 60 seconds; connections in use are not limited
            // by this.
            connectionPool(ConnectionPool(maxIdleConnection, keepAliveDuration, TimeUnit.SECONDS))
        }.build()

        retrofit = O_2.b_2().run {
            e(okHttpClient)
            b(a_2.c())
            a(g_2())
            c(serverUrl)
            d()
        }

        streamApi = retrofit.b(StreamApi::class.java)

        // Registers the same serverUrl that the builder received above as a valid endpoint on the
        // interceptor.
        interceptor.addValidEndpoint(serverUrl)
    }


    override fun playStream(req: PlayStreamReq): c_2<PlayStreamRes> {
        return streamApi.requestPlay(req)
    }

    override fun publishStream(req: PublishStreamReq): c_2<PublishStreamRes> {
        return streamApi.requestPublish(req)
    }

    fun updateToken(token: String) {
        interceptor.updateToken(token)
    }
}
