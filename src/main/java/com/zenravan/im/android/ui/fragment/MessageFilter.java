package com.zenravan.im.android.ui.fragment;

import com.zenravan.im.android.core.db.entity.Message;

import kotlin.jvm.functions.Function1;

/**
 * Turns a captured Message into a Boolean test on other messages. classId 0 uses
 * IMMessageFragment.isSameMessage and any other value uses isMatchingMessage. The primitive result
 * is boxed because Function1 returns an Object.
 */
public final class MessageFilter implements Function1 {
    public final int classId;
    public final Message message;

    public MessageFilter(int classId, Message message) {
        this.classId = classId;
        this.message = message;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.classId) {
            case 0:
                result = IMMessageFragment.isSameMessage(this.message, (Message) obj);
                break;
            default:
                result = IMMessageFragment.isMatchingMessage(this.message, (Message) obj);
                break;
        }
        return Boolean.valueOf(result);
    }
}
