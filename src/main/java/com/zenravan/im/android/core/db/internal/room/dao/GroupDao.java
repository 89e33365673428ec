/*
 * Group DAO contract in the room package with the same five operations as IMGroupDao;
 * GroupDao_Impl implements it with SQL over group_.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import com.zenravan.im.android.core.db.entity.Group;

import java.util.List;
import java.util.Set;

abstract public interface GroupDao {

    void insertOrReplace(List<Group> list);

    void insertOrIgnore(List<Group> list);

    abstract List<Group> findAll();

    abstract Group findById(long id);

    abstract void deleteByIds(Set<Long> groupIds);
}
