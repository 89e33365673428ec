/*
 * Declares the HTTP calls of the IM server for Retrofit. Each path is relative, so it lands under
 * the base url that DefaultIMApi gives. GET calls carry ids and paging values as u_id, c_time,
 * m_time and count query parameters. POST calls send a JSON body, and the Call<Void> ones expect
 * no result. The lists arrive wrapped in ListVo.
 */
package com.zenravan.im.android.core.api.internal

import com.zenravan.im.android.core.api.vo.AckMsgVo
import com.zenravan.im.android.core.api.vo.DeleteVo
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.api.vo.MessageVo
import com.zenravan.im.android.core.api.vo.SessionMemberVo
import com.zenravan.im.android.core.api.vo.SessionVo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The IM server's REST endpoints.
 */
internal interface IMServiceApi {

    @POST("message")
    fun sendMessage(@Body body: MessageVo): Call<MessageVo>

    @GET("message/latest")
    fun queryLatestMessages(
        @Query("u_id") uId: Long,
        @Query("c_time") cTime: Long,
        @Query("count") count: Int
    ): Call<ListVo<MessageVo>>

    @POST("message/ack")
    fun ackMessages(@Body body: AckMsgVo): Call<Void>

    @POST("message/read")
    fun readMessages(@Body body: AckMsgVo): Call<Void>

    @POST("message/delete")
    fun deleteMessages(@Body body: DeleteVo): Call<Void>

    /**
     * The session id fills {id}, so session 42 requests "session/42?u_id=…".
     */
    @GET("session/{id}")
    fun querySession(@Path("id") sessionId: Long, @Query("u_id") uId: Long): Call<SessionVo>

    @GET("session/latest")
    fun queryLatestSessions(
        @Query("u_id") uId: Long,
        @Query("count") count: Int,
        @Query("m_time") mTime: Long
    ): Call<ListVo<SessionVo>>

    @POST("session/delete")
    fun deleteSession(@Body body: DeleteVo): Call<Void>

    /**
     * Paging here is by modification time and count, in that order, unlike queryLatestSessions.
     */
    @GET("session/{id}/member/latest")
    fun queryLatestSessionMembers(
        @Path("id") sessionId: Long,
        @Query("m_time") mTime: Long,
        @Query("count") count: Int
    ): Call<ListVo<SessionMemberVo>>
}
