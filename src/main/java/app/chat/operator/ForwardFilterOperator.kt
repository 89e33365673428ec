/*
 * Forward operator that hides the forward action for RedPackSend messages. Every other message
 * type uses IMMsgForwardOperator's own support check.
 */
package app.chat.operator

import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.provider.operator.IMMsgForwardOperator
import app2.MessageType

class ForwardFilterOperator : IMMsgForwardOperator() {
    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        if (message.type == MessageType.RedPackSend.value) return false
        return super.supportMessage(message, session, sender)
    }
}
