/*
 * Captures a contacts list and a module; invoke casts its argument to List and returns
 * DefaultContactModule.mapContactList applied to all three.
 */
package com.zenravan.im.android.core.module.internal;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContactListMapper implements Function1 {
    public final List contacts;
    public final DefaultContactModule module;

    public ContactListMapper(List contacts, DefaultContactModule module) {
        this.contacts = contacts;
        this.module = module;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultContactModule.mapContactList(contacts, module, (List) obj);
    }
}
