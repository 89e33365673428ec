/*
 * Handles incoming bag-good messages. The base class processes the message first. For a notified
 * message, the JSON content is parsed, and a popup is queued if the message asks for one. If the
 * message carries a level higher than the stored user's level, the user is updated, saved and
 * broadcast as a user update.
 */
package com.veldevio.sirius.im.modules.msg.sys

import app.AppSession
import app.EventType
import com.veldevio.sirius.ui.action.popups.BagGoodPopup
import app.queue.PendingActionQueue
import app2.MessageType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class BagGoodMsgProcessor : IMBaseMsgProcessor() {

    override fun needReprocess(msg: Message): Boolean = true

    override fun messageType(): Int = MessageType.UserBagGoodMsg.value

    override fun received(msg: Message, notify: Boolean) {
        super.received(msg, notify)

        // Messages received without notify get only the base class handling, so no popup is queued
        // and no level changes.
        if (!notify) return

        msg.content?.let { json ->
            BagGoodMsg.parse(json)?.let { bagMsg ->
                if (bagMsg.isPopup()) {
                    PendingActionQueue.enqueue(BagGoodPopup(bagMsg, msg.msgId))
                }
                bagMsg.level?.let { newLevel ->
                    AppSession.userData.user?.let { u ->
                        val nl = newLevel.toInt()
                        // The level only goes up, and a null stored level counts as 0. A message
                        // level of 3 updates a user at level 2 or null, but not one at level 5.
                        if ((u.level ?: 0) < nl) {
                            u.level = nl
                            // The updated user is saved before the update event is posted.
                            AppSession.userData.saveLogin(null, u)
                            XEventBus.post(EventType.UserUpdate.value, u)
                        }
                    }
                }
            }
        }
    }
}
