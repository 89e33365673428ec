package com.zenravan.im.android.core.module;

import io.reactivex.Flowable;

import com.zenravan.im.android.core.db.entity.Contact;

import java.util.List;

public interface ContactModule extends BaseModule {
    /**
     * Only syncContacts returns nothing; every other call returns a Flowable typed by its result.
     */
    void syncContacts();

    Flowable<Void> updateContact(Contact contact);

    Flowable<Contact> queryContactByUserId(long userId);

    Flowable<List<Contact>> queryContactsByRelation(int relation);

    Flowable<List<Contact>> queryContactsByUserIds(List<Long> userIds);

    Flowable<List<Contact>> queryAllContact();
}
