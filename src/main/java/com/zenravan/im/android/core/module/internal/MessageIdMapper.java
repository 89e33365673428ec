/*
 * Captures only a message id; invoke casts its argument to Long and returns
 * DefaultMessageModule.mapMessageId of the two.
 */
package com.zenravan.im.android.core.module.internal;

import kotlin.jvm.functions.Function1;

public final class MessageIdMapper implements Function1 {
    public final long messageId;

    public MessageIdMapper(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapMessageId(messageId, (Long) obj);
    }
}
