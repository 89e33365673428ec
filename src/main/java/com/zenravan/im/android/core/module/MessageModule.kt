package com.zenravan.im.android.core.module

import com.zenravan.im.android.core.IMSendMsgCallback
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import io.reactivex.Flowable

/**
 * Messages and sessions: the processors per message type, sending, syncing with the server and
 * the local session list.
 */
interface MessageModule : BaseModule {

    fun registerMsgProcessor(processor: IMBaseMsgProcessor)

    /** The processor of the type, or the one for unknown types. */
    fun getMsgProcessor(type: Int): IMBaseMsgProcessor

    /** extData (JSON) goes to the server with the message, as the message's ext_data. */
    fun sendMessage(
        sessionId: Long,
        type: Int,
        body: Any?,
        data: Any?,
        atUser: String?,
        referMsgId: Long?,
        sendResult: IMSendMsgCallback?,
        callback: IMSendMsgCallback?,
        extData: String? = null
    )

    /** A message that reached this device (signal or sync) and must be stored and shown. */
    fun onNewMessage(message: Message, fromSync: Boolean)

    fun syncOfflineMessages()

    fun syncLatestSessionsFromServer()

    fun syncSessionMembers(sessionId: Long)

    fun getSession(sessionId: Long): Flowable<Session>

    fun queryLocalSessions(parentId: Long, count: Int, mTime: Long, includeEmpty: Boolean): Flowable<List<Session>>

    fun updateSession(session: Session): Flowable<Boolean>

    fun deleteSession(session: Session, deleteServer: Boolean): Flowable<Void>

    fun deleteMessages(sessionId: Long, messages: List<Message>, deleteServer: Boolean): Flowable<Void>

    fun querySessionMembers(sessionId: Long, forceServer: Boolean): Flowable<List<SessionMember>>

    /**
     * Recomputes a session from its newest message (or none): last message, unread count, time;
     * notify posts the session update.
     */
    fun processSessionByMessage(sessionId: Long, message: Message?, notify: Boolean)

    /** Queues the receipt of a message for the batched ack to the server. */
    fun ackMessageToCache(message: Message)

    fun readSessionMessage(session: Session)
}
