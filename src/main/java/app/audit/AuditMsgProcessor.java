/*
 * Message processor that reports the numeric value of the audit message type as the type it
 * handles.
 */
package app.audit;

import com.zenravan.im.android.core.processor.IMBaseMsgProcessor;

import app2.MessageType;

public final class AuditMsgProcessor extends IMBaseMsgProcessor {
    @Override
    public int messageType() {
        return MessageType.Audit.getValue();
    }
}
