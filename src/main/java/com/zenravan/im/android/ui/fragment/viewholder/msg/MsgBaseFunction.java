/*
 * Fits IMBaseMsgVH.onIndexResult to Function1 by passing the captured holder and the Integer
 * argument, and returns whatever that call returns.
 */
package com.zenravan.im.android.ui.fragment.viewholder.msg;

import kotlin.jvm.functions.Function1;

public final class MsgBaseFunction implements Function1 {
    public final IMBaseMsgVH holder;

    public MsgBaseFunction(IMBaseMsgVH iMBaseMsgVH) {
        this.holder = iMBaseMsgVH;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return IMBaseMsgVH.onIndexResult(this.holder, (Integer) obj);
    }
}
