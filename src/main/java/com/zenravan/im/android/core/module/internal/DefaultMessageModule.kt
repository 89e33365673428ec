/*
 * Handles the message side of the IM core. Incoming messages, whether from the signal connection
 * or the paged offline sync, go to the processor registered for their type. The offline sync and
 * the session sync each keep a forward-only time cursor in the user's SharedPreferences. Sending
 * stores the message first and then updates it with the server's answer. Read marks and receipts
 * go to the server, and receipts are batched per session for a second. Background work runs
 * through background() on Schedulers.io and is held in disposables, which reset clears.
 */
package com.zenravan.im.android.core.module.internal

import android.content.Context
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.IMSendMsgCallback
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.MsgSendStatus
import com.zenravan.im.android.core.MsgSyncState
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.api.vo.MessageVo
import com.zenravan.im.android.core.api.vo.SessionMemberVo
import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.module.MessageModule
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import com.zenravan.im.android.core.processor.UnknownMsgProcessor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The message module: stores what arrives over the signal connection or the offline sync, keeps
 * the session list, sends messages through the IM server and tells the server what was received.
 * Apps subclass it to change notifications and sync windows.
 */
open class DefaultMessageModule : MessageModule {

    /**
     * One processor per message type; registering a second processor for a type replaces the
     * first.
     */
    private val processors = ConcurrentHashMap<Int, IMBaseMsgProcessor>()
    /**
     * Session id to the message ids waiting to be acked. A key's presence means its one-second
     * flush timer is already scheduled.
     */
    private val ackCache = ConcurrentHashMap<Long, MutableSet<Long>>()
    /**
     * Holds syncs, ack timers and sends in flight; reset clears it, which disposes them.
     */
    private val disposables = CompositeDisposable()
    private val gson = Gson()
    /**
     * The last client id handed out; newClientId keeps the ids strictly increasing.
     */
    private val lastClientId = AtomicLong(0)

    /**
     * Set while an offline sync runs, so repeated calls do not start a second one; both outcomes
     * and reset clear it.
     */
    @Volatile
    private var syncing = false

    override fun registerMsgProcessor(processor: IMBaseMsgProcessor) {
        processors[processor.messageType()] = processor
    }

    override fun getMsgProcessor(type: Int): IMBaseMsgProcessor {
        // An unknown type gets an UnknownMsgProcessor that is cached, so later calls for that type
        // return the same instance.
        return processors[type] ?: processors.getOrPut(type) { UnknownMsgProcessor(type) }
    }

    /**
     * Runs work when subscribed and emits its result; a failure after the subscriber has gone
     * (e.g. the database closed at logout) is dropped instead of reaching the global handler.
     */
    private fun <T : Any> background(work: () -> T): Flowable<T> = Flowable.create({ emitter ->
        try {
            // Runs on whatever thread subscribes. Callers that need it off the main thread add
            // subscribeOn, as the sync and send paths do.
            emitter.onNext(work())
            emitter.onComplete()
        } catch (e: Exception) {
            // tryOnError returns false after disposal instead of sending the error to
            // RxJavaPlugins.
            emitter.tryOnError(e)
        }
    }, BackpressureStrategy.BUFFER)

    // --- signals -------------------------------------------------------------------------------

    override fun onSignalReceived(moduleId: Int, json: String) {
        // Only the new-message signal is handled here; other ids are ignored.
        if (moduleId == SIGNAL_NEW_MESSAGE) {
            val vo = gson.fromJson(json, MessageVo::class.java)
            onNewMessage(toLocalMessage(vo), false)
        }
    }

    override fun reset() {
        disposables.clear()
        ackCache.clear()
        // Every registered processor is reset too, along with the cancelled work and the pending
        // acks.
        processors.values.forEach { it.reset() }
        syncing = false
    }

    private fun toLocalMessage(vo: MessageVo): Message {
        val message = vo.toMessage()
        val crypto = IMCoreManager.getCrypto()
        val body = message.content
        if (crypto != null && body != null) {
            // Decryption is applied only when a crypto is set; a null result keeps the raw body.
            message.content = crypto.decrypt(body) ?: body
        }
        return message
    }

    // --- receiving -----------------------------------------------------------------------------

    override fun onNewMessage(message: Message, fromSync: Boolean) {
        // The processor is told whether the message came live (true) or from the sync (false).
        getMsgProcessor(message.type).received(message, !fromSync)
        // Only synced messages move the message cursor, and advanceSyncTime never moves it
        // backwards.
        if (fromSync) advanceSyncTime(KEY_MSG_SYNC_TIME, message.cTime)
        // Synced messages and messages sent by this user announce nothing.
        if (fromSync || message.fromUId == IMCoreManager.getUId()) {
            return
        }
        // A message for a session not stored locally is stored by the processor but announces
        // nothing.
        val session = IMCoreManager.getImDataBase().sessionDao().findById(message.sessionId) ?: return
        // A session set to do-not-disturb announces nothing.
        if ((session.status and SessionStatus.Silence.value) != 0) {
            return
        }
        // The default foreground path posts SessionUpdate; the background path does nothing until
        // a subclass overrides it.
        if (IMCoreManager.isAppForeground()) {
            notifyNewMessage(session, message)
        } else {
            notifyNewMessageInAppBackground(session, message)
        }
    }

    /** A new message while the app is in front; the default only tells the listeners. */
    open fun notifyNewMessage(session: Session, message: Message) {
        XEventBus.post(IMEvent.SessionUpdate.value, session)
    }

    /** A new message while the app is in the background; apps show a notification here. */
    open fun notifyNewMessageInAppBackground(session: Session, message: Message) {
    }

    /** How many members one request of the member sync asks for. */
    open fun getSessionMemberCountPerRequest(): Int = 200

    /** How long synced members stay fresh before querySessionMembers asks the server again. */
    open fun timeoutForSyncSessionMembers(): Long = 10 * 60 * 1000L

    /** From when on the sessions are synced when the local list is empty. */
    open fun syncSessionStartTime(): Long = 0L

    /** Sessions the server says were deleted; the default removes them locally. */
    open fun onReceivedServerDeletedSessions(sessions: MutableList<Session>) {
        // Removes the session row and all its stored messages, but posts no event.
        val dao = IMCoreManager.getImDataBase().sessionDao()
        for (session in sessions) {
            dao.deleteById(session.id)
            IMCoreManager.getImDataBase().messageDao().deleteBySessionId(session.id)
        }
    }

    // --- sync ----------------------------------------------------------------------------------

    /**
     * Pulls the messages newer than the newest one stored, page by page, then the sessions.
     */
    override fun syncOfflineMessages() {
        // Only one offline sync runs at a time; calls made while it runs return at once.
        if (syncing) return
        syncing = true
        XEventBus.post(IMEvent.MsgSyncing.value, MsgSyncState.Ing)
        val disposable = background {
            val api = IMCoreManager.getImApi()
            val uId = IMCoreManager.getUId()
            // The first sync starts at syncSessionStartTime, because syncTime falls back to it
            // when nothing is stored.
            var cTime = lastSyncMessageTime()
            while (true) {
                // An empty default means a response with no item ends the loop; a failed request
                // throws and ends the sync through the error branch.
                val page = api.queryLatestMessages(uId, cTime, PAGE_SIZE).blockingFirst(emptyList())
                for (vo in page) {
                    onNewMessage(toLocalMessage(vo), true)
                    // The next page is asked for after the newest time seen; a page whose newest
                    // cTime is 5000 leads to the next query at 5000.
                    if (vo.cTime > cTime) cTime = vo.cTime
                }
                // A short page means the server has no more. A full page of 100 always asks again,
                // even if the next page is empty.
                if (page.size < PAGE_SIZE) break
            }
            // The value only signals that the work completed.
            true
        }.subscribeOn(Schedulers.io()).subscribe({
            syncing = false
            XEventBus.post(IMEvent.MsgSyncing.value, MsgSyncState.Ended)
            // Sessions are synced only after every message page has been processed without error.
            syncLatestSessionsFromServer()
        }, {
            syncing = false
            LLog.e("DefaultMessageModule", "sync messages: $it")
            XEventBus.post(IMEvent.MsgSyncing.value, MsgSyncState.Ended)
        })
        disposables.add(disposable)
    }

    /**
     * The sync cursors (newest message time, newest session change) of the user, kept on the
     * device; syncSessionStartTime until the first sync.
     */
    private fun syncPrefs() = IMCoreManager.getApp()
        .getSharedPreferences("im_sync_${IMCoreManager.getUId()}", Context.MODE_PRIVATE)

    /**
     * Falls back to syncSessionStartTime when nothing is stored, whereas advanceSyncTime compares
     * against 0 in that case.
     */
    private fun syncTime(key: String): Long = syncPrefs().getLong(key, syncSessionStartTime())

    /**
     * Synchronized, so the read, compare and write happen as one step on this instance and two
     * callers cannot move a cursor backwards.
     */
    @Synchronized
    private fun advanceSyncTime(key: String, time: Long) {
        val prefs = syncPrefs()
        if (time > prefs.getLong(key, 0L)) {
            prefs.edit().putLong(key, time).apply()
        }
    }

    private fun lastSyncMessageTime(): Long = syncTime(KEY_MSG_SYNC_TIME)

    /**
     * Pulls the sessions changed since the newest one stored; deleted ones go to
     * onReceivedServerDeletedSessions, the others are merged into the local rows.
     */
    override fun syncLatestSessionsFromServer() {
        val disposable = background {
            val api = IMCoreManager.getImApi()
            val dao = IMCoreManager.getImDataBase().sessionDao()
            val uId = IMCoreManager.getUId()
            // The session cursor is its own key, separate from the message cursor.
            var mTime = syncTime(KEY_SESSION_SYNC_TIME)
            while (true) {
                val page = api.queryLatestSessions(uId, PAGE_SIZE, mTime).blockingFirst(emptyList())
                val deleted = mutableListOf<Session>()
                for (vo in page) {
                    val server = vo.toSession()
                    // A session flagged deleted is collected for onReceivedServerDeletedSessions
                    // and is not stored.
                    if (server.deleted == 1) {
                        deleted.add(server)
                    } else {
                        val local = dao.findById(server.id)
                        if (local == null) {
                            dao.insertOrReplace(listOf(server))
                            XEventBus.post(IMEvent.SessionUpdate.value, server)
                        } else {
                            // An existing row takes the server's changes through merge; a new one
                            // is inserted as received. Either way SessionUpdate is posted.
                            local.merge(server)
                            dao.update(local)
                            XEventBus.post(IMEvent.SessionUpdate.value, local)
                        }
                    }
                    if (vo.mTime > mTime) mTime = vo.mTime
                }
                // Deleted sessions are passed on once per page, before the cursor is saved.
                if (deleted.isNotEmpty()) onReceivedServerDeletedSessions(deleted)
                // Saved after every page, so a failure on a later page does not repeat the pages
                // already done.
                advanceSyncTime(KEY_SESSION_SYNC_TIME, mTime)
                // Ends on a short page, the same rule as the message sync.
                if (page.size < PAGE_SIZE) break
            }
            true
        }.subscribeOn(Schedulers.io()).subscribe({}, { LLog.e("DefaultMessageModule", "sync sessions: $it") })
        disposables.add(disposable)
    }

    override fun syncSessionMembers(sessionId: Long) {
        // Runs on the io scheduler; errors are only logged.
        val disposable = background { syncSessionMembersNow(sessionId); true }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { LLog.e("DefaultMessageModule", "sync members: $it") })
        disposables.add(disposable)
    }

    private fun syncSessionMembersNow(sessionId: Long) {
        val api = IMCoreManager.getImApi()
        val db = IMCoreManager.getImDataBase()
        val count = getSessionMemberCountPerRequest()
        // Each session keeps its own member cursor in the session table.
        var mTime = db.sessionDao().findMemberSyncTime(sessionId)
        while (true) {
            val page = api.queryLatestSessionMembers(sessionId, mTime, count).blockingFirst(emptyList())
            if (page.isNotEmpty()) {
                db.sessionMemberDao().insertOrReplace(page.map { it.toSessionMember() })
                // maxOf with the old cursor keeps it from going backwards if a page holds only
                // older rows.
                mTime = maxOf(mTime, page.maxOf { it.mTime })
                db.sessionDao().updateMemberSyncTime(sessionId, mTime)
            }
            // The page size comes from getSessionMemberCountPerRequest (200 by default); a short
            // page ends the loop.
            if (page.size < count) break
        }
        // The member count is recounted from the stored rows; the session is written and announced
        // only when the count changed.
        val session = db.sessionDao().findById(sessionId) ?: return
        val memberCount = db.sessionMemberDao().findSessionMemberCount(sessionId)
        if (session.memberCount != memberCount) {
            session.memberCount = memberCount
            db.sessionDao().update(session)
            XEventBus.post(IMEvent.SessionUpdate.value, session)
        }
    }

    // --- sessions ------------------------------------------------------------------------------

    /**
     * The local session, or the one the server has (then stored).
     */
    override fun getSession(sessionId: Long): Flowable<Session> {
        return background {
            val dao = IMCoreManager.getImDataBase().sessionDao()
            // The local row wins. Otherwise the server's session is fetched, which fails with
            // NoSuchElementException if the API emits nothing.
            dao.findById(sessionId) ?: run {
                val session = IMCoreManager.getImApi()
                    .querySession(IMCoreManager.getUId(), sessionId).blockingFirst().toSession()
                // Insert-or-ignore, then read again, so a row stored in the meantime by another
                // path is returned instead of the fetched one.
                dao.insertOrIgnore(listOf(session))
                dao.findById(sessionId) ?: session
            }
        }
    }

    override fun queryLocalSessions(parentId: Long, count: Int, mTime: Long, includeEmpty: Boolean): Flowable<List<Session>> {
        return background {
            val dao = IMCoreManager.getImDataBase().sessionDao()
            val sessions = dao.findByParentId(parentId, count, mTime)
            // Without includeEmpty, sessions that have no last message are dropped.
            if (includeEmpty) sessions else sessions.filter { it.lastMsg != null }
        }
    }

    override fun updateSession(session: Session): Flowable<Boolean> {
        return background {
            IMCoreManager.getImDataBase().sessionDao().update(session)
            XEventBus.post(IMEvent.SessionUpdate.value, session)
            true
        }
    }

    override fun deleteSession(session: Session, deleteServer: Boolean): Flowable<Void> {
        // Deferred, so nothing is deleted until subscription. With deleteServer, concatWith runs
        // the local delete only after the server call completes, and a server error skips it.
        val local = Flowable.defer {
            val db = IMCoreManager.getImDataBase()
            db.sessionDao().deleteById(session.id)
            db.messageDao().deleteBySessionId(session.id)
            XEventBus.post(IMEvent.SessionDelete.value, session)
            Flowable.empty<Void>()
        }
        return if (deleteServer) {
            IMCoreManager.getImApi().deleteSession(IMCoreManager.getUId(), session.id).concatWith(local)
        } else {
            local
        }
    }

    override fun deleteMessages(sessionId: Long, messages: List<Message>, deleteServer: Boolean): Flowable<Void> {
        val local = Flowable.defer {
            // After the delete, the session is rebuilt from its newest remaining message, or from
            // none, which clears lastMsg.
            IMCoreManager.getImDataBase().messageDao().delete(messages)
            XEventBus.post(IMEvent.BatchMsgDelete.value, messages)
            val last = IMCoreManager.getImDataBase().messageDao().findLastMessageBySessionId(sessionId)
            processSessionByMessage(sessionId, last, true)
            Flowable.empty<Void>()
        }
        return if (deleteServer) {
            // Duplicate message ids collapse into one set for the server call.
            val msgIds = messages.map { it.msgId }.toSet()
            IMCoreManager.getImApi().deleteMessages(IMCoreManager.getUId(), sessionId, msgIds).concatWith(local)
        } else {
            local
        }
    }

    /**
     * The stored members that are not deleted; the server is asked first when forceServer or when
     * the last member sync is older than timeoutForSyncSessionMembers.
     */
    override fun querySessionMembers(sessionId: Long, forceServer: Boolean): Flowable<List<SessionMember>> {
        return background {
            val db = IMCoreManager.getImDataBase()
            val lastSync = db.sessionDao().findMemberSyncTime(sessionId)
            // Stale when server time minus the last sync exceeds the timeout. With a 10-minute
            // default, a sync 11 minutes ago (660000 ms > 600000) triggers a refresh.
            if (forceServer || IMCoreManager.getSeverTime() - lastSync > timeoutForSyncSessionMembers()) {
                try {
                    // A failed refresh is only logged, and the stored members are still returned.
                    syncSessionMembersNow(sessionId)
                } catch (e: Exception) {
                    LLog.e("DefaultMessageModule", "query members: $e")
                }
            }
            // Rows marked deleted stay stored but are not returned.
            db.sessionMemberDao().findBySessionId(sessionId).filter { it.deleted == 0 }
        }
    }

    override fun processSessionByMessage(sessionId: Long, message: Message?, notify: Boolean) {
        val db = IMCoreManager.getImDataBase()
        var session = db.sessionDao().findById(sessionId)
        if (session == null) {
            session = try {
                // A session unknown locally is fetched from the server; if that fails, the update
                // is dropped after logging.
                IMCoreManager.getImApi().querySession(IMCoreManager.getUId(), sessionId).blockingFirst().toSession()
            } catch (e: Exception) {
                LLog.e("DefaultMessageModule", "session $sessionId: $e")
                return
            }
        }
        // lastMsg holds the message as JSON, or null when the session has no message left.
        session.lastMsg = if (message == null) null else gson.toJson(message)
        // The unread count is recomputed from the stored rows with the ClientRead flag, not
        // adjusted step by step.
        session.unReadCount = db.messageDao().getUnReadCount(sessionId, MsgOperateStatus.ClientRead.value)
        // mTime only moves forward, so an older message does not make the session look older.
        if (message != null && message.cTime > session.mTime) {
            session.mTime = message.cTime
        }
        // Insert-or-replace also stores a session that was just fetched from the server.
        db.sessionDao().insertOrReplace(listOf(session))
        if (notify) {
            XEventBus.post(IMEvent.SessionUpdate.value, session)
        }
    }

    /**
     * Marks the session's messages read locally and tells the server.
     */
    override fun readSessionMessage(session: Session) {
        val disposable = background {
            val db = IMCoreManager.getImDataBase()
            val unread = db.messageDao().findAllUnreadMessagesBySessionId(session.id, MsgOperateStatus.ClientRead.value)
            if (unread.isNotEmpty()) {
                val ids = unread.map { it.msgId }
                // ClientRead is set locally first, so the unread count drops even if the server
                // call fails.
                db.messageDao().updateOperationStatus(session.id, ids, MsgOperateStatus.ClientRead.value)
                try {
                    IMCoreManager.getImApi().readMessages(IMCoreManager.getUId(), session.id, ids.toSet()).blockingSubscribe()
                    // ServerRead is set only after the server has accepted the read.
                    db.messageDao().updateOperationStatus(session.id, ids, MsgOperateStatus.ServerRead.value)
                } catch (e: Exception) {
                    LLog.e("DefaultMessageModule", "read: $e")
                }
            }
            // The session is recomputed and announced even when there was nothing unread.
            processSessionByMessage(session.id, db.messageDao().findLastMessageBySessionId(session.id), true)
            true
        }.subscribeOn(Schedulers.io()).subscribe({}, { LLog.e("DefaultMessageModule", "read: $it") })
        disposables.add(disposable)
    }

    /**
     * Receipts are gathered for a second and sent per session; the messages are then flagged Ack.
     */
    override fun ackMessageToCache(message: Message) {
        var first = false
        // compute is atomic per key, so only the call that creates the set sees first as true and
        // schedules a flush. Three messages of one session within a second make one timer and one
        // ackMessages call with three ids.
        ackCache.compute(message.sessionId) { _, pending ->
            (pending ?: ConcurrentHashMap.newKeySet<Long>().also { first = true }).apply { add(message.msgId) }
        }
        if (first) {
            val disposable = Flowable.timer(1, TimeUnit.SECONDS, Schedulers.io())
                .subscribe({ flushAcks(message.sessionId) }, { LLog.e("DefaultMessageModule", "ack: $it") })
            disposables.add(disposable)
        }
    }

    private fun flushAcks(sessionId: Long) {
        // The whole set is removed at once, so ids added after this start a new batch with its own
        // timer.
        val ids = ackCache.remove(sessionId)?.toSet() ?: return
        if (ids.isEmpty()) return
        try {
            // The Ack flag is written only after the server accepts the receipts; on failure the
            // error is logged.
            IMCoreManager.getImApi().ackMessages(IMCoreManager.getUId(), sessionId, ids).blockingSubscribe()
            IMCoreManager.getImDataBase().messageDao()
                .updateOperationStatus(sessionId, ids.toList(), MsgOperateStatus.Ack.value)
        } catch (e: Exception) {
            LLog.e("DefaultMessageModule", "ack $sessionId: $e")
        }
    }

    // --- sending -------------------------------------------------------------------------------

    private fun newClientId(): Long {
        while (true) {
            val last = lastClientId.get()
            // Milliseconds times 1000, or last plus one when that is not larger. Two calls at
            // millisecond 5 give 5000, then 5001.
            val next = maxOf(last + 1, System.currentTimeMillis() * 1000)
            // A lost compareAndSet race retries with the new last value.
            if (lastClientId.compareAndSet(last, next)) return next
        }
    }

    /**
     * Stores the message as sending, shows it, then sends it through the IM server; the stored
     * row gets the server's id and time, or the failed state. body and data that are not text are
     * sent as JSON.
     */
    override fun sendMessage(
        sessionId: Long,
        type: Int,
        body: Any?,
        data: Any?,
        atUser: String?,
        referMsgId: Long?,
        sendResult: IMSendMsgCallback?,
        callback: IMSendMsgCallback?,
        extData: String?
    ) {
        // A String is sent as it is; any other non-null value is turned into JSON with Gson.
        val content = when (body) {
            null -> null
            is String -> body
            else -> gson.toJson(body)
        }
        val dataText = when (data) {
            null -> null
            is String -> data
            else -> gson.toJson(data)
        }
        val now = IMCoreManager.getSeverTime()
        // The client id fills both the local id and the msgId until the server assigns its own.
        val id = newClientId()
        // The user's own message is marked acked and read, so it never counts as unread.
        val readFlags = MsgOperateStatus.Ack.value or MsgOperateStatus.ClientRead.value or MsgOperateStatus.ServerRead.value
        val message = Message(
            id, sessionId, IMCoreManager.getUId(), id, type, content, dataText,
            MsgSendStatus.Sending.value, readFlags, null, referMsgId, atUser, extData, now, now
        )
        val processor = getMsgProcessor(type)
        val disposable = background {
            // The message is stored before any network call, so it shows while it is sending.
            processor.insertOrUpdateDb(message, true, true)
            val text = processor.contentForServer(message)
            val crypto = IMCoreManager.getCrypto()
            // The server content is encrypted only when a crypto is set; a null result sends the
            // plain text.
            val sent = if (crypto != null && text != null) crypto.encrypt(text) ?: text else text
            IMCoreManager.getImApi().sendMessage(MessageVo.fromMessage(message, sent)).blockingFirst()
        }.subscribeOn(Schedulers.io()).subscribe({ vo ->
            message.msgId = vo.msgId
            // The server's cTime replaces both local times; the local id stays as it is.
            message.cTime = vo.cTime
            message.mTime = vo.cTime
            message.sendStatus = MsgSendStatus.Success.value
            processor.insertOrUpdateDb(message, true, false)
            sendResult?.onResult(message, null)
            callback?.onResult(message, null)
        }, { e ->
            LLog.e("DefaultMessageModule", "send: $e")
            message.sendStatus = MsgSendStatus.Failed.value
            // A database error while storing Failed is swallowed, so both callbacks still run.
            try {
                processor.insertOrUpdateDb(message, true, false)
            } catch (ignored: Exception) {
            }
            // Both callbacks get the same message and error; either may be null.
            sendResult?.onResult(message, e)
            callback?.onResult(message, e)
        })
        disposables.add(disposable)
    }

    companion object {
        /** Signal type of a new message; its body is a MessageVo. */
        const val SIGNAL_NEW_MESSAGE = 100

        /**
         * Page size for the message and session syncs; a page this full makes the loop ask again.
         */
        private const val PAGE_SIZE = 100
        /**
         * Preference keys of the two sync cursors, in the per-user file from syncPrefs.
         */
        private const val KEY_MSG_SYNC_TIME = "msg_c_time"
        private const val KEY_SESSION_SYNC_TIME = "session_m_time"

        /**
         * One page of the session's members fetched from offset index: stored, and the session's
         * member sync time advanced. True when a full page came, so a further page may follow.
         */
        @JvmStatic
        fun mapSessionIndex(session: Session, index: Int, module: DefaultMessageModule, page: List<*>): Boolean {
            // Items that are not SessionMemberVo are skipped, but page.size below still counts
            // them.
            val members = page.filterIsInstance<SessionMemberVo>()
            if (members.isNotEmpty()) {
                val db = IMCoreManager.getImDataBase()
                db.sessionMemberDao().insertOrReplace(members.map { it.toSessionMember() })
                // The cursor is set to this page's newest time, not to the larger of that and the
                // stored value.
                db.sessionDao().updateMemberSyncTime(session.id, members.maxOf { it.mTime })
            }
            // Returns true for a full page; with 200 per request, a page of 200 returns true.
            return page.size >= module.getSessionMemberCountPerRequest()
        }

        /**
         * SessionListMapper: the messages captured for [session] joined with the incoming list,
         * captured first (the order SessionListMapper's note asks for).
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun mapSessionList(messages: List<*>, session: Session, module: DefaultMessageModule, incoming: List<*>): List<Any?> =
            messages + incoming

        /** The body of queryLocalSessions as a FlowableOnSubscribe (MessageRangeCallback): one list, then complete. */
        @JvmStatic
        fun emitMessageRange(includeEmpty: Boolean, parentId: Long, count: Int, mTime: Long, emitter: FlowableEmitter<List<Session>>) {
            // Applies the same query and lastMsg filter as queryLocalSessions, for one emission.
            val sessions = IMCoreManager.getImDataBase().sessionDao().findByParentId(parentId, count, mTime)
            emitter.onNext(if (includeEmpty) sessions else sessions.filter { it.lastMsg != null })
            emitter.onComplete()
        }

        /**
         * One page of members of session (SessionCountMapper): they are stored; true while the page was
         * full (count), so another page may follow.
         */
        @JvmStatic
        fun mapSessionCount(session: Session, count: Int, module: DefaultMessageModule, page: List<*>): Boolean {
            // Members of other sessions are skipped, but the full page size decides whether
            // another page may follow.
            val members = page.filterIsInstance<SessionMember>().filter { it.sessionId == session.id }
            if (members.isNotEmpty()) IMCoreManager.getImDataBase().sessionMemberDao().insertOrReplace(members)
            return page.size >= count
        }
    }
}
