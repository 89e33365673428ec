package com.zenravan.im.android.ui.fragment;

import com.zenravan.im.android.core.db.entity.Message;
import com.zenravan.im.android.ui.provider.msg.IMTextMsgIVProvider;

import kotlin.jvm.functions.Function1;

/**
 * Exposes three message operations as Function1 around a captured Message, chosen by classId. 0
 * and 1 both call IMMessageFragment.isSameMessage with the argument cast to Message. Any other
 * value takes a Long and passes its primitive value with the message to
 * IMTextMsgIVProvider.mapMessageId.
 */
public final class MessageFunction implements Function1 {
    public final int classId;
    public final Message message;

    public MessageFunction(int classId, Message message) {
        this.classId = classId;
        this.message = message;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return IMMessageFragment.isSameMessage(this.message, (Message) obj);
            case 1:
                return IMMessageFragment.isSameMessage(this.message, (Message) obj);
            default:
                Message message = this.message;
                // A null argument fails here when longValue unboxes it.
                return IMTextMsgIVProvider.mapMessageId(message, ((Long) obj).longValue());
        }
    }
}
