/*
 * Keeps a chosen Session and the popup that offered it. Once an IMRecordMsgBody arrives through
 * Function1, all three go to IMSessionChoosePopup.forwardRecordToSession, and that call's result
 * is what invoke returns.
 */
package com.zenravan.im.android.ui.fragment.popup;

import com.zenravan.im.android.core.db.entity.Session;
import com.zenravan.im.android.ui.manager.IMRecordMsgBody;

import kotlin.jvm.functions.Function1;

public final class SessionChooseForwardFunction implements Function1 {
    public final Session session;
    public final IMSessionChoosePopup popup;

    public SessionChooseForwardFunction(IMSessionChoosePopup iMSessionChoosePopup, Session session) {
        this.session = session;
        this.popup = iMSessionChoosePopup;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        IMSessionChoosePopup iMSessionChoosePopup = this.popup;
        return IMSessionChoosePopup.forwardRecordToSession(this.session, iMSessionChoosePopup, (IMRecordMsgBody) obj);
    }
}
