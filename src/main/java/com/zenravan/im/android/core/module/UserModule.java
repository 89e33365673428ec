/*
 * Queries a user, a set of users returned as a Map, or a server-side user, each as a Flowable, and
 * takes user updates.
 */
package com.zenravan.im.android.core.module;

import io.reactivex.Flowable;

import com.zenravan.im.android.core.db.entity.User;

import java.util.Map;
import java.util.Set;

public interface UserModule extends BaseModule {
    Flowable<User> queryUser(long userId);

    void onUserInfoUpdate(User user);

    Flowable<Map<Long, User>> queryUsers(Set<Long> userSet);

    Flowable<User> queryServerUser(long userId);
}
