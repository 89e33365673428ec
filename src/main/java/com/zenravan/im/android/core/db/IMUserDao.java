/*
 * Declares batch user inserts in replace and ignore forms, deletion of one user, and lookup by a
 * single id or an id set.
 */
package com.zenravan.im.android.core.db;

import com.zenravan.im.android.core.db.entity.User;

import java.util.List;
import java.util.Set;

public interface IMUserDao {

    void insertOrReplace(List<User> users);

    void insertOrIgnore(List<User> users);

    void delete(User user);

    User findById(long userId);

    List<User> findByIds(Set<Long> userIds);
}
