/*
 * Puts three Function1 behaviours behind one class, with classId deciding how the captured target
 * and the argument are cast. With 0, a captured Message is compared with the argument through
 * IMBaseSessionVH.matchesSessionMessage. With 1, a captured Message and a MessageVo go to
 * DefaultIMApi.updateFromMessageVo. Any other value sends a Long to IMInputLayout.onTimeChanged on
 * the captured layout.
 */
package com.zenravan.im.android.ui.fragment.viewholder.session;

import com.zenravan.im.android.core.api.internal.DefaultIMApi;
import com.zenravan.im.android.core.api.vo.MessageVo;
import com.zenravan.im.android.core.db.entity.Message;
import com.zenravan.im.android.ui.fragment.layout.IMInputLayout;

import kotlin.jvm.functions.Function1;

public final class SessionHolderFunction implements Function1 {
    public final Object target;
    public final int classId;

    public SessionHolderFunction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Object captured = this.target;
        switch (this.classId) {
            case 0:
                return IMBaseSessionVH.matchesSessionMessage((Message) captured, (Message) obj);
            case 1:
                return DefaultIMApi.updateFromMessageVo((Message) captured, (MessageVo) obj);
            default:
                return IMInputLayout.onTimeChanged((IMInputLayout) captured, (Long) obj);
        }
    }
}
