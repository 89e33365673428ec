/*
 * As a FlowableOnSubscribe, it hands the captured flag, user id, count and timestamp, together
 * with the emitter, to DefaultMessageModule.emitMessageRange whenever subscribe is called; the
 * constructor takes flag last, but the call passes it first.
 */
package com.zenravan.im.android.core.module.internal;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class MessageRangeCallback implements FlowableOnSubscribe {
    public final boolean flag;
    public final long userId;
    public final int count;
    public final long timestamp;

    public MessageRangeCallback(long userId, int count, long timestamp, boolean flag) {
        this.flag = flag;
        this.userId = userId;
        this.count = count;
        this.timestamp = timestamp;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        DefaultMessageModule.emitMessageRange(flag, userId, count, timestamp, emitter);
    }
}
