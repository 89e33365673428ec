/*
 * Captures a session, a count and a module; invoke casts its argument to List and returns
 * DefaultMessageModule.mapSessionCount of them, with count passed before module even though the
 * constructor takes module second.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Session;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SessionCountMapper implements Function1 {
    public final Session session;
    public final int count;
    public final DefaultMessageModule module;

    public SessionCountMapper(Session session, DefaultMessageModule module, int count) {
        this.session = session;
        this.count = count;
        this.module = module;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapSessionCount(session, count, module, (List) obj);
    }
}
