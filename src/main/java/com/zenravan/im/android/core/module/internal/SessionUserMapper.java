/*
 * Captures a user id and an index; invoke casts its argument to Session and returns
 * DefaultMessageModule.mapSessionUser of the id, the index and that session.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Session;

import kotlin.jvm.functions.Function1;

public final class SessionUserMapper implements Function1 {
    public final long userId;
    public final int index;

    public SessionUserMapper(long userId, int index) {
        this.userId = userId;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultMessageModule.mapSessionUser(userId, index, (Session) obj);
    }
}
