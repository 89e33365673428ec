/*
 * Revoke operator that never offers revoke for RandomImage messages. All other types use
 * IMMsgRevokeOperator's own check.
 */
package app.chat.operator

import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.provider.operator.IMMsgRevokeOperator
import app2.MessageType

class RandomImageRevokeOperator : IMMsgRevokeOperator() {

    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        if (message.type == MessageType.RandomImage.value) return false
        return super.supportMessage(message, session, sender)
    }
}
