/*
 * Implements the contact DAO by passing each call unchanged to the Room contact DAO, which it
 * fetches from the database on every call. IMDataBaseImp creates one per open, so it stays tied to
 * the database object built by that open.
 */
package com.zenravan.im.android.core.db.internal.dao

import com.zenravan.im.android.core.db.IMContactDao
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.internal.room.IMRoomDataBase

internal class IMContactDaoImp(private val roomDatabase: IMRoomDataBase) : IMContactDao {

    override fun insertOrReplace(contacts: List<Contact>) {
        roomDatabase.contactDao().insertOrReplace(contacts)
    }

    override fun insertOrIgnore(contacts: List<Contact>) {
        roomDatabase.contactDao().insertOrIgnore(contacts)
    }

    override fun findByUserId(userId: Long): Contact? = roomDatabase.contactDao().findByUserId(userId)

    override fun findByUserIds(userIds: List<Long>): List<Contact> = roomDatabase.contactDao().findByUserIds(userIds)

    override fun findAll(): List<Contact> = roomDatabase.contactDao().findAll()

    override fun findByRelation(relation: Int): List<Contact> = roomDatabase.contactDao().findByRelation(relation)
}
