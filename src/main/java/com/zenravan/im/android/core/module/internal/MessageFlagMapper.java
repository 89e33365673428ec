/*
 * Captures a user id, a module and an index; invoke casts its argument to Boolean and returns
 * DefaultMessageModule.mapMessageFlag applied to those four values.
 */
package com.zenravan.im.android.core.module.internal;

import kotlin.jvm.functions.Function1;

public final class MessageFlagMapper implements Function1 {
    public final long userId;
    public final DefaultMessageModule module;
    public final int index;

    public MessageFlagMapper(long userId, DefaultMessageModule module, int index) {
        this.userId = userId;
        this.module = module;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapMessageFlag(userId, module, index, (Boolean) obj);
    }
}
