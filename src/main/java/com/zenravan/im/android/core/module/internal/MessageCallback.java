/*
 * Holds a module and a user id, and when a is called it forwards the id, the module and its
 * argument to DefaultMessageModule.emitMessage.
 */
package com.zenravan.im.android.core.module.internal;

import C7.d_2;
import C7.e_2;

public final class MessageCallback implements e_2 {
    public final long userId;
    public final DefaultMessageModule module;

    public MessageCallback(DefaultMessageModule module, long userId) {
        this.userId = userId;
        this.module = module;
    }

    @Override
    public final void a(d_2 emitter) {
        DefaultMessageModule.emitMessage(userId, module, emitter);
    }
}
