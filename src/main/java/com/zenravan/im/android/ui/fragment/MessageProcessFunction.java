package com.zenravan.im.android.ui.fragment;

import com.zenravan.im.android.core.DeleteMsgByTimeRangeEvent;
import com.zenravan.im.android.core.db.entity.Message;
import com.zenravan.im.android.ui.provider.msg.proccessor.IMImageMsgProcessor;

import kotlin.jvm.functions.Function1;

/**
 * Wraps two per-message callbacks in Function1, with classId choosing how the captured target is
 * read. With 0, the target is a DeleteMsgByTimeRangeEvent, and IMMessageFragment.isInDeleteRange
 * checks each Message against it. With any other value, the target is an IMImageMsgProcessor, and
 * processImageMessage runs on the Message.
 */
public final class MessageProcessFunction implements Function1 {
    public final Object target;
    public final int classId;

    public MessageProcessFunction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // target is typed Object, so a target of the wrong type for its classId fails only at the
        // cast, when invoke runs.
        Object captured = this.target;
        switch (this.classId) {
            case 0:
                return IMMessageFragment.isInDeleteRange((DeleteMsgByTimeRangeEvent) captured, (Message) obj);
            default:
                return IMImageMsgProcessor.processImageMessage((IMImageMsgProcessor) captured, (Message) obj);
        }
    }
}
