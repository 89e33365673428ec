package com.zenravan.im.android.core.module;

import io.reactivex.Flowable;

import com.zenravan.im.android.core.db.entity.Group;

import java.util.List;

/**
 * Every lookup takes a long group id and returns a c_2 result.
 */
public interface GroupModule extends BaseModule {
    c_2<List<Group>> queryAllGroups();

    c_2<Group> findById(long groupId);

    c_2<Group> queryServerGroup(long groupId);
}
