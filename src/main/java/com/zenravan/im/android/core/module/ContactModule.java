package com.zenravan.im.android.core.module;

import io.reactivex.Flowable;

import com.zenravan.im.android.core.db.entity.Contact;

import java.util.List;

public interface ContactModule extends BaseModule {
    /**
     * Only syncContacts returns nothing; every other call returns a c_2 typed by its result.
     */
    void syncContacts();

    c_2<Void> updateContact(Contact contact);

    c_2<Contact> queryContactByUserId(long userId);

    c_2<List<Contact>> queryContactsByRelation(int relation);

    c_2<List<Contact>> queryContactsByUserIds(List<Long> userIds);

    c_2<List<Contact>> queryAllContact();
}
