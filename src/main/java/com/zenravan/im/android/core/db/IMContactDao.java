/*
 * Declares contact storage: batch inserts in replace and ignore forms, plus lookups by one user
 * id, an id list, a relation value, or all rows.
 */
package com.zenravan.im.android.core.db;

import com.zenravan.im.android.core.db.entity.Contact;

import java.util.List;

public interface IMContactDao {

    void insertOrReplace(List<Contact> contacts);

    void insertOrIgnore(List<Contact> contacts);

    Contact findByUserId(long userId);

    List<Contact> findByUserIds(List<Long> userIds);

    List<Contact> findAll();

    List<Contact> findByRelation(int relation);

}
