/*
 * Binds one audit message and one of its buttons to a click handler, so that a click on the
 * listened view asks the audit view to perform that button's action on that message.
 */
package app.audit;

import android.view.View;

import com.veldevio.sirius.im.modules.msg.audit.AuditMsg;
import com.veldevio.sirius.im.modules.msg.audit.AuditMsgButton;
import com.veldevio.sirius.im.modules.msg.audit.AuditMsgView;

public final class AuditButtonClickListener implements View.OnClickListener {
    public final AuditMsgView view;
    public final AuditMsgButton button;
    public final AuditMsg message;

    public AuditButtonClickListener(AuditMsgView view, AuditMsgButton button, AuditMsg message) {
        this.view = view;
        this.button = button;
        this.message = message;
    }

    @Override public void onClick(View v) {
        view.performAction(button, message);
    }
}
