/*
 * Captures a session, a module and an index; invoke casts its argument to List and returns
 * DefaultMessageModule.mapSessionIndex, passing index before module even though the constructor
 * takes module second.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Session;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SessionIndexMapper implements Function1 {
    public final Session session;
    public final DefaultMessageModule module;
    public final int index;

    public SessionIndexMapper(Session session, DefaultMessageModule module, int index) {
        this.session = session;
        this.module = module;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapSessionIndex(session, index, module, (List) obj);
    }
}
