package com.zenravan.im.android.core.api

import com.zenravan.im.android.core.api.vo.MessageVo
import com.zenravan.im.android.core.api.vo.SessionMemberVo
import com.zenravan.im.android.core.api.vo.SessionVo
import io.reactivex.Flowable

/**
 * The REST calls of the IM core to the IM server.
 */
interface IMApi {

    fun sendMessage(body: MessageVo): Flowable<MessageVo>

    /** Messages for uId created after cTime, oldest first, at most count. */
    fun queryLatestMessages(uId: Long, cTime: Long, count: Int): Flowable<List<MessageVo>>

    fun ackMessages(uId: Long, sessionId: Long, msgIds: Set<Long>): Flowable<Void>

    fun readMessages(uId: Long, sessionId: Long, msgIds: Set<Long>): Flowable<Void>

    fun deleteMessages(uId: Long, sessionId: Long, msgIds: Set<Long>): Flowable<Void>

    fun querySession(uId: Long, sessionId: Long): Flowable<SessionVo>

    /** Sessions of uId modified after mTime, at most count. */
    fun queryLatestSessions(uId: Long, count: Int, mTime: Long): Flowable<List<SessionVo>>

    fun deleteSession(uId: Long, sessionId: Long): Flowable<Void>

    /** Members of a session modified after mTime, at most count. */
    fun queryLatestSessionMembers(sessionId: Long, mTime: Long, count: Int): Flowable<List<SessionMemberVo>>

    fun updateToken(token: String)
}
