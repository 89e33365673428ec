/*
 * Declares opening and closing the store, plus one accessor for each DAO: users, contacts, groups,
 * sessions, session members and messages.
 */
package com.zenravan.im.android.core.db;

public interface IMDataBase {

    void open();

    void close();

    IMUserDao userDao();

    IMContactDao contactDao();

    IMGroupDao groupDao();

    IMSessionDao sessionDao();

    IMSessionMemberDao sessionMemberDao();

    IMMessageDao messageDao();
}
