/*
 * Captures a user id; invoke casts its argument to Session and returns
 * DefaultMessageModule.mapSession of the id and that session.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Session;

import kotlin.jvm.functions.Function1;

public final class SessionMapper implements Function1 {
    public final long userId;

    public SessionMapper(long userId) {
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapSession(userId, (Session) obj);
    }
}
