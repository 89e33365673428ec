/*
 * Captures a list and the choosing popup. On invoke, it passes them with the given IMRecordMsgBody
 * to IMSessionChoosePopup.forwardRecordToSessions and returns the result. The list is kept by
 * reference, so changes the caller makes to it later are seen when invoke runs.
 */
package com.zenravan.im.android.ui.fragment.popup;

import com.zenravan.im.android.ui.manager.IMRecordMsgBody;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SessionChooseRecordFunction implements Function1 {
    public final IMSessionChoosePopup popup;
    public final List list;

    public SessionChooseRecordFunction(List list, IMSessionChoosePopup iMSessionChoosePopup) {
        this.list = list;
        this.popup = iMSessionChoosePopup;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        IMSessionChoosePopup iMSessionChoosePopup = this.popup;
        return IMSessionChoosePopup.forwardRecordToSessions(this.list, iMSessionChoosePopup, (IMRecordMsgBody) obj);
    }
}
