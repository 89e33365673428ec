package com.zenravan.im.android.ui.provider.msg.proccessor

import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import com.zenravan.im.android.ui.manager.IMBelriRenData

/**
 * Revoke messages (referMsgId names the revoked one), sent or received: the revoked message leaves
 * the chat and the revoke notice keeps what it was (IMBelriRenData in data) for re-editing.
 */
open class IMRevokeMsgProcessor : IMBaseMsgProcessor() {

    override fun messageType(): Int = MsgType.Revoke.value

    override fun insertOrUpdateDb(msg: Message, notifySession: Boolean, notifyNew: Boolean) {
        val referId = msg.rMsgId
        val dao = IMCoreManager.getImDataBase().messageDao()
        val revoked = if (referId != null) dao.findByMsgId(referId, msg.sessionId) else null
        if (revoked != null && revoked.type != MsgType.Revoke.value) {
            msg.data = Gson().toJson(IMBelriRenData().apply {
                type = revoked.type
                content = revoked.content
                data = revoked.data
            })
            dao.delete(listOf(revoked))
            XEventBus.post(IMEvent.BatchMsgDelete.value, listOf(revoked))
        }
        super.insertOrUpdateDb(msg, notifySession, notifyNew)
    }
}
