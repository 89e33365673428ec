/*
 * Captures a message list, a session and a module; invoke casts its argument to List and returns
 * DefaultMessageModule.mapSessionList of all four, in constructor order followed by the argument.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Session;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SessionListMapper implements Function1 {
    public final List messages;
    public final Session session;
    public final DefaultMessageModule module;

    public SessionListMapper(List messages, Session session, DefaultMessageModule module) {
        this.messages = messages;
        this.session = session;
        this.module = module;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapSessionList(messages, session, module, (List) obj);
    }
}
