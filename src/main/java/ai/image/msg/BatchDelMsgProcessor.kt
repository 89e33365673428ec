/*
 * Applies server-issued batch deletions to the local message store. A BatchDelMsg either lists
 * message ids to delete or, when it gives none, a time range. After deleting, the processor posts
 * an event for listeners and refreshes the session from its newest remaining message. Kind 1 does
 * this work; other kinds hand reception and reprocessing to the base processor, and messageType
 * maps kind 0 to the AI image share type.
 */
package ai.image.msg

import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.batchDel.BatchDelMsg
import com.zenravan.im.android.core.DeleteMsgByTimeRangeEvent
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class BatchDelMsgProcessor(val kind: Int) : IMBaseMsgProcessor() {

    override fun messageType(): Int {
        return when (kind) {
            0 -> MessageType.AIImageShare.value
            else -> MessageType.BatchDelMsg.value
        }
    }

    override fun received(msg: Message, fromSync: Boolean) {
        when (kind) {
            1 -> {
                msg.content?.let {
                    val batchDelMsg = Gson().fromJson(it, BatchDelMsg::class.java)!!
                    try {
                        if (batchDelMsg.msgIds != null) {
                            // Ids are de-duplicated before the lookup, so [a, a, b] becomes [a,
                            // b], and only messages found in the given session are deleted.
                            val list = IMCoreManager.db.messageDao().findByMsgIds(
                                batchDelMsg.msgIds.toSet().toList(),
                                batchDelMsg.sessionId
                            )
                            // If none of the ids are stored locally, nothing is deleted, no event
                            // is posted and the session is left alone, but the message is still
                            // acknowledged.
                            if (list.isNotEmpty()) {
                                IMCoreManager.imDataBase.messageDao().delete(list)
                                // The event carries the deleted Message rows themselves.
                                XEventBus.post(IMEvent.BatchMsgDelete.value, list)

                                // After the deletion the session's last message may have changed,
                                // so the newest survivor, possibly none, is handed to
                                // processSessionByMessage to refresh the session.
                                val message =
                                    IMCoreManager.imDataBase.messageDao()
                                        .findLastMessageBySessionId(batchDelMsg.sessionId)
                                IMCoreManager.messageModule.processSessionByMessage(
                                    batchDelMsg.sessionId,
                                    message,
                                    true
                                )
                            }
                        } else {
                            // Missing bounds widen the range: no timeFrom starts at 0 and no
                            // timeTo ends at the current server time. A message with neither bound
                            // clears the session's history up to now.
                            val from = batchDelMsg.timeFrom ?: 0L
                            val to = batchDelMsg.timeTo ?: IMCoreManager.severTime
                            IMCoreManager.db.messageDao().deleteBySessionIdAndTimeRange(
                                batchDelMsg.sessionId, from, to
                            )
                            // Listeners receive the session and the exact bounds used, not a list
                            // of messages.
                            val event = DeleteMsgByTimeRangeEvent(batchDelMsg.sessionId, from, to)
                            XEventBus.post(IMEvent.BatchMsgDeleteByTimeRange.value, event)

                            val message =
                                IMCoreManager.imDataBase.messageDao()
                                    .findLastMessageBySessionId(batchDelMsg.sessionId)
                            IMCoreManager.messageModule.processSessionByMessage(
                                batchDelMsg.sessionId,
                                message,
                                true
                            )
                        }
                    } catch (ex: Exception) {
                        // Any failure during deletion is printed and ends processing, so the
                        // message is not acknowledged.
                        ex.printStackTrace()
                        return
                    }

                    // The message is acknowledged only when its Ack bit is clear and another user
                    // sent it.
                    if (msg.oprStatus and MsgOperateStatus.Ack.value == 0) {
                        if (msg.fromUId != IMCoreManager.uId) {
                            IMCoreManager.messageModule.ackMessageToCache(msg)
                        }
                    }
                }
            }
            else -> {
                super.received(msg, fromSync)
            }
        }
    }

    override fun needReprocess(msg: Message): Boolean {
        return when (kind) {
            // Kind 1 always asks for reprocessing.
            1 -> {
                true
            }
            else -> {
                super.needReprocess(msg)
            }
        }
    }

}
