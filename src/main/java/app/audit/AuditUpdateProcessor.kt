/*
 * Applies an audit status update to an audit message already stored in the local database.
 * received parses the update's JSON content, finds the message it refers to by rMsgId within the
 * same session, copies the new status into that message's AuditMsg JSON and saves it through
 * insertOrUpdateDb. The update is then acked unless it was already acked or sent by the current
 * user. needReprocess returns true for every message.
 */
package app.audit


import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.audit.AuditMsg
import com.veldevio.sirius.im.modules.msg.audit.AuditUpdateMsg
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

import app2.MessageType

/**
 * 审核更新
 */
class AuditUpdateProcessor : IMBaseMsgProcessor() {

    override fun received(msg: Message, isReceive: Boolean) {
        // A missing content or referenced id ends processing with no database write and no ack.
        val content = msg.content ?: return
        val id = msg.rMsgId ?: return
        // The !! throws if Gson yields null for the content.
        val updateMsg = Gson().fromJson(content, AuditUpdateMsg::class.java)!!

        val sessionId = msg.sessionId
        val manager = IMCoreManager.getImDataBase().messageDao()
        val oldMessage = manager.findByMsgId(id, sessionId)
        // Only a stored message of Audit type is rewritten; a missing target or one of another
        // type leaves the database untouched and skips the ack as well.
        if (oldMessage != null && oldMessage.type == MessageType.Audit.value) {
            val auditMsg = Gson().fromJson(oldMessage.content ?: "", AuditMsg::class.java)
            auditMsg.status = updateMsg.status
            oldMessage.content = Gson().toJson(auditMsg)
            insertOrUpdateDb(oldMessage)

            //如果消息为未ack，并且消息来源不为当前用户，则发送ack
            val hasAckOrSend =
                msg.oprStatus and MsgOperateStatus.Ack.value != 0 ||
                        msg.fromUId == IMCoreManager.getUId()
            // hasAckOrSend is true when the Ack bit is set in oprStatus or the sender id equals
            // the current user id.
            if (!hasAckOrSend) {
                IMCoreManager
                    .messageModule
                    .ackMessageToCache(msg)
            }
        }
    }

    override fun messageType(): Int {
        return MessageType.AuditUpdate.value
    }

    override fun needReprocess(msg: Message): Boolean {
        return true
    }
}
