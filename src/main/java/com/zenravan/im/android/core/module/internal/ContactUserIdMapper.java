/*
 * Captures a user id and a module; invoke casts its argument to Contact and returns
 * DefaultContactModule.mapContactByUserId applied to those three values.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Contact;

import kotlin.jvm.functions.Function1;

public final class ContactUserIdMapper implements Function1 {
    public final long userId;
    public final DefaultContactModule module;

    public ContactUserIdMapper(long userId, DefaultContactModule module) {
        this.userId = userId;
        this.module = module;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultContactModule.mapContactByUserId(userId, module, (Contact) obj);
    }
}
