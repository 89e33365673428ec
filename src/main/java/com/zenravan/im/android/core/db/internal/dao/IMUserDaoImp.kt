/*
 * Implements the user DAO by forwarding each call unchanged to the Room user DAO of the database
 * it was built with in IMDataBaseImp.open. findByIds takes a Set, so duplicate ids are never
 * passed down.
 */
package com.zenravan.im.android.core.db.internal.dao

import com.zenravan.im.android.core.db.IMUserDao
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.db.internal.room.IMRoomDataBase

internal class IMUserDaoImp(private val roomDatabase: IMRoomDataBase) : IMUserDao {

    override fun insertOrReplace(users: List<User>) {
        roomDatabase.userDao().insertOrReplace(users)
    }

    override fun insertOrIgnore(users: List<User>) {
        roomDatabase.userDao().insertOrIgnore(users)
    }

    override fun delete(user: User) {
        roomDatabase.userDao().delete(user)
    }

    override fun findById(userId: Long): User? = roomDatabase.userDao().findById(userId)

    override fun findByIds(userIds: Set<Long>): List<User> = roomDatabase.userDao().findByIds(userIds)
}
