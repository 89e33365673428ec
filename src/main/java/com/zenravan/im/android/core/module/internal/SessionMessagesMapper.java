/*
 * Captures six values (a session, a flag, a message list, a count, a module and a user id). On
 * invoke it casts its argument to List and passes all seven values to
 * DefaultMessageModule.mapSessionMessages, in constructor order with the list last, and returns
 * what that method returns. An argument that is not a List makes the cast throw.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Session;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SessionMessagesMapper implements Function1 {
    public final Session session;
    public final boolean flag;
    public final List messages;
    public final int count;
    public final DefaultMessageModule module;
    public final long userId;

    public SessionMessagesMapper(Session session, boolean flag, List messages, int count, DefaultMessageModule module, long userId) {
        this.session = session;
        this.flag = flag;
        this.messages = messages;
        this.count = count;
        this.module = module;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapSessionMessages(session, flag, messages, count, module, userId, (List) obj);
    }
}
