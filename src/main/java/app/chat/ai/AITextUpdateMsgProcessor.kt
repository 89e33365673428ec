/*
 * Merges incoming AI text update messages into the stored AI text message they refer to, then
 * sends a receipt. When the update's status is 1, it looks up the referenced message by rMsgId
 * within the same session. If that stored message is an AI text message, it copies the update's
 * voice and status into the stored JSON content and writes it back. Afterwards it acknowledges
 * updates from other users, unless the message already carries the Ack flag.
 */
package app.chat.ai

import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.ai.text.AITextMsg
import com.veldevio.sirius.im.modules.msg.ai.text.AITextUpdateMsg
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class AITextUpdateMsgProcessor : IMBaseMsgProcessor() {
    override fun messageType(): Int {
        return MessageType.AITextUpdateMsg.value
    }

    override fun needReprocess(msg: Message): Boolean {
        return true
    }

    override fun received(msg: Message, reprocess: Boolean) {
        LLog.v("AITextUpdateMsgProcessor", "${msg.content}")
        // Missing content or a missing referenced id ends processing here, so no receipt is sent.
        val content = msg.content ?: return
        val rMsgId = msg.rMsgId ?: return
        val m = Gson().fromJson(
            content,
            AITextUpdateMsg::class.java
        )

        val sessionId = msg.sessionId
        if (m.status == 1) {
            val dbMsg: Message? = IMCoreManager.imDataBase.messageDao().findByMsgId(
                rMsgId, sessionId
            )
            // An update pointing at a missing message or at a message of another type is dropped,
            // and this early return also skips the receipt below.
            if (null == dbMsg || dbMsg.type != MessageType.AITextMsg.value) {
                return
            }
            val textMsgStr = if (null == dbMsg.content) "" else dbMsg.content!!
            val sMsg: AITextMsg = Gson().fromJson(
                textMsgStr,
                AITextMsg::class.java
            ) ?: return

            sMsg.voiceBody = m.voice
            sMsg.status = m.status
            val update = sMsg
            dbMsg.content = Gson().toJson(update)
            insertOrUpdateDb(dbMsg)
        }

        if ((msg.oprStatus and MsgOperateStatus.Ack.value) != 0) {
            return
        }

        if (msg.fromUId != IMCoreManager.uId) {
            //发送回执
            IMCoreManager.messageModule.ackMessageToCache(msg)
        }
    };
}
