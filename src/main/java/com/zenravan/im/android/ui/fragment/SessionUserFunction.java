package com.zenravan.im.android.ui.fragment;

import com.zenravan.im.android.core.db.entity.Session;
import com.zenravan.im.android.core.db.entity.User;

import kotlin.jvm.functions.Function1;

/**
 * Binds a session and a numeric id ahead of time. A User loaded later can then reach
 * IMMessageFragment.onSessionUserLoaded, together with both, through Function1.
 */
public final class SessionUserFunction implements Function1 {
    public final Session session;
    public final long id;

    public SessionUserFunction(long id, Session session) {
        this.session = session;
        this.id = id;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        long j = this.id;
        return IMMessageFragment.onSessionUserLoaded(this.session, j, (User) obj);
    }
}
