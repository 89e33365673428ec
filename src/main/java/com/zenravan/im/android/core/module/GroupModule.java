package com.zenravan.im.android.core.module;

import io.reactivex.Flowable;

import com.zenravan.im.android.core.db.entity.Group;

import java.util.List;

/**
 * Every lookup takes a long group id and returns a Flowable result.
 */
public interface GroupModule extends BaseModule {
    Flowable<List<Group>> queryAllGroups();

    Flowable<Group> findById(long groupId);

    Flowable<Group> queryServerGroup(long groupId);
}
