/*
 * Captures a module and a group id; invoke casts its argument to Group and returns
 * DefaultGroupModule.mapGroup applied to all three.
 */
package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.core.db.entity.Group;

import kotlin.jvm.functions.Function1;

public final class GroupMapper implements Function1 {
    public final DefaultGroupModule module;
    public final long groupId;

    public GroupMapper(DefaultGroupModule module, long groupId) {
        this.module = module;
        this.groupId = groupId;
    }

    @Override
    public final Object invoke(Object obj) {
        return DefaultGroupModule.mapGroup(module, groupId, (Group) obj);
    }
}
