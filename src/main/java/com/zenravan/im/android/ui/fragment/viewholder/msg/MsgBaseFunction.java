package com.zenravan.im.android.ui.fragment.viewholder.msg;

import l8.l_2;

/**
 * Passes each Integer to onIndexResult with the holder fixed at construction. A non-Integer
 * argument throws.
 */
public final class MsgBaseFunction implements l_2 {
    public final /* synthetic */ IMBaseMsgVH holder;

    public /* synthetic */ MsgBaseFunction(IMBaseMsgVH iMBaseMsgVH) {
        this.holder = iMBaseMsgVH;
    }

    @Override // l8.l_2
    public final Object invoke(Object obj) {
        return IMBaseMsgVH.onIndexResult(this.holder, (Integer) obj);
    }
}
