/*
 * Declares batch group inserts in ignore and replace forms, lookup of all groups or one by id, and
 * deletion by an id set.
 */
package com.zenravan.im.android.core.db;

import com.zenravan.im.android.core.db.entity.Group;

import java.util.List;
import java.util.Set;

public interface IMGroupDao {

    void insertOrIgnore(List<Group> list);

    void insertOrReplace(List<Group> list);

    List<Group> findAll();

    Group findById(long id);

    void deleteByIds(Set<Long> groupIds);
}
