/*
 * Handles incoming recommend messages. After the base class processing, a notified message's JSON
 * content is parsed. If the message is marked as a popup, a RecommendPopup is queued for later
 * display.
 */
package com.veldevio.sirius.im.modules.msg.sys

import com.veldevio.sirius.ui.action.popups.RecommendPopup
import app.queue.PendingActionQueue
import app2.MessageType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class RecommendMsgProcessor : IMBaseMsgProcessor() {

    override fun needReprocess(msg: Message): Boolean = true

    override fun messageType(): Int = MessageType.RecommendMsg.value

    override fun received(msg: Message, notify: Boolean) {
        super.received(msg, notify)

        // Messages without notify get only the base class handling, so no popup is queued for
        // them.
        if (!notify) return

        msg.content?.let { content ->
            RecommendMsg.parse(content)?.let { m ->
                if (m.isPopup) {
                    PendingActionQueue.enqueue(RecommendPopup(m))
                }
            }
        }
    }
}
