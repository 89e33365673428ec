package com.zenravan.im.android.core.db.internal.room.dao;

import com.zenravan.im.android.core.db.entity.Contact;

import java.util.List;

/**
 * Implemented by ContactDao_Impl over the contact table; a single-row lookup that misses returns
 * null.
 */
public interface ContactDao {

    void insertOrReplace(List<Contact> contacts);

    void insertOrIgnore(List<Contact> contacts);

    Contact findByUserId(long userId);

    List<Contact> findByUserIds(List<Long> userIds);

    List<Contact> findAll();

    // relation is a bit mask; matches contacts sharing any of its bits
    List<Contact> findByRelation(int relation);
}
