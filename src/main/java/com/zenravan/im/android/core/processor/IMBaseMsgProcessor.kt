package com.zenravan.im.android.core.processor

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus
import io.reactivex.disposables.CompositeDisposable

/**
 * Handles the messages of one type: stores what arrives, keeps the session in step and fetches
 * media content. Subclasses name their type and may change how a message is received.
 */
abstract class IMBaseMsgProcessor {

    /** Requests started by the processor; cleared when the IM user logs out. */
    val disposables = CompositeDisposable()

    abstract fun messageType(): Int

    /**
     * Whether a message already stored must be handled again when it arrives once more.
     */
    open fun needReprocess(msg: Message): Boolean = false

    /**
     * Stores a message that reached this device, updates its session (notify: post it as new, else as
     * updated; synced messages reach an open chat that way)
     * and queues the receipt for the server. A message already stored is skipped unless
     * needReprocess says otherwise; it only takes the read users the server sends with it.
     */
    open fun received(msg: Message, notify: Boolean) {
        val dao = IMCoreManager.getImDataBase().messageDao()
        val stored = if (msg.msgId > 0) dao.findByMsgId(msg.msgId, msg.sessionId) else null
        if (stored == null || needReprocess(msg)) {
            if (msg.fromUId == IMCoreManager.getUId()) {
                // My own message sent from another device counts as read.
                msg.oprStatus = msg.oprStatus or MsgOperateStatus.ClientRead.value or MsgOperateStatus.ServerRead.value
            }
            insertOrUpdateDb(msg, true, notify)
        } else if (msg.rUsers != stored.rUsers) {
            // The server sends a stored message again when members have read it: the row takes their ids.
            stored.rUsers = msg.rUsers
            insertOrUpdateDb(stored, false, false)
        }
        if (msg.fromUId != IMCoreManager.getUId() && (msg.oprStatus and MsgOperateStatus.Ack.value) == 0) {
            IMCoreManager.getMessageModule().ackMessageToCache(msg)
        }
    }

    /**
     * Writes the message; notifySession recomputes its session, notifyNew posts it as new (else as
     * updated).
     */
    @JvmOverloads
    open fun insertOrUpdateDb(msg: Message, notifySession: Boolean = true, notifyNew: Boolean = true) {
        IMCoreManager.getImDataBase().messageDao().insertOrReplace(listOf(msg))
        XEventBus.post(if (notifyNew) IMEvent.MsgNew.value else IMEvent.MsgUpdate.value, msg)
        if (notifySession) {
            IMCoreManager.getMessageModule().processSessionByMessage(msg.sessionId, msg, true)
        }
    }

    /**
     * Fetches a media resource (IMMsgResourceType) of the message; types without media have none.
     */
    open fun downloadMsgContent(message: Message, resourceType: Int) {
    }

    /**
     * The content that goes to the server for this message; media types upload first.
     */
    open fun contentForServer(message: Message): String? = message.content

    open fun reset() {
        disposables.clear()
    }
}
