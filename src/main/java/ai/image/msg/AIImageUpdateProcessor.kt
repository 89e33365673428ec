/*
 * Processes incoming AI image update messages that carry a generated image for an earlier AI image
 * message. When the update's status is 1, it rewrites the referenced message's stored JSON with
 * the new image and status and saves it. It then acknowledges the update if another user sent it
 * and it is not yet acked. Any other kind hands reception and reprocessing to the base processor.
 */
package ai.image.msg

import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.ai.image.AIImageMsg
import com.veldevio.sirius.im.modules.msg.ai.image.AIImageUpdateMsg
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class AIImageUpdateProcessor(val kind: Int) : IMBaseMsgProcessor() {

    override fun messageType(): Int {
        // Only kind 0 is bound to the AI image update type; every other kind registers for the
        // Gift type.
        return when (kind) {
            0 -> MessageType.AIImageUpdateMsg.value
            else -> MessageType.Gift.value
        }
    }

    override fun received(msg: Message, fromSync: Boolean) {
        when (kind) {
            0 -> {
                msg.content?.let {
                    // Without a referenced message id there is nothing to update, and returning
                    // here also skips the acknowledgement.
                    val refMessageId = msg.rMsgId ?: return
                    val updateMsg = Gson().fromJson<AIImageUpdateMsg>(
                        it,
                        AIImageUpdateMsg::class.java
                    )!!

                    if (updateMsg.status == 1) {
                        val refMessage = IMCoreManager.imDataBase.messageDao()
                            .findByMsgId(refMessageId, msg.sessionId)
                        // The update is dropped, again without acknowledgement, if the referenced
                        // message is not stored in this session or is not an AI image message.
                        if (refMessage == null || refMessage.type != MessageType.AIImageMsg.value) {
                            return
                        }
                        val aiImageMessage = Gson().fromJson<AIImageMsg>(
                            refMessage.content ?: "",
                            AIImageMsg::class.java
                        )
                        aiImageMessage.imageBody = updateMsg.image
                        aiImageMessage.status = updateMsg.status
                        // Writing the modified object back as JSON keeps the other fields of the
                        // original content and replaces only imageBody and status.
                        refMessage.content = Gson().toJson(aiImageMessage)
                        insertOrUpdateDb(refMessage)
                    }

                    // The Ack bit of oprStatus must be clear, and messages sent by the current
                    // user are never acknowledged.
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
            // Kind 0 always asks for reprocessing.
            0 -> {
                true
            }
            else -> {
                super.needReprocess(msg)
            }
        }
    }

}
