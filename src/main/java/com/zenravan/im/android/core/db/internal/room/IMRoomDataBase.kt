/*
 * Declares the Room database with six abstract DAO getters, which Room's generated subclass
 * implements and IMDataBaseImp builds through Room.databaseBuilder. The session and message
 * getters reach callers directly, while the database is passed to the constructors of the four
 * wrapper DAOs.
 */
package com.zenravan.im.android.core.db.internal.room

import androidx.room.RoomDatabase
import com.zenravan.im.android.core.db.internal.room.dao.ContactDao
import com.zenravan.im.android.core.db.internal.room.dao.GroupDao
import com.zenravan.im.android.core.db.internal.room.dao.MessageDao
import com.zenravan.im.android.core.db.internal.room.dao.SessionDao
import com.zenravan.im.android.core.db.internal.room.dao.SessionMemberDao
import com.zenravan.im.android.core.db.internal.room.dao.UserDao

/**
 * The IM Room database (schema in IMRoomDataBase_Impl).
 */
abstract class IMRoomDataBase : RoomDatabase() {

    abstract fun contactDao(): ContactDao

    abstract fun groupDao(): GroupDao

    abstract fun messageDao(): MessageDao

    abstract fun sessionDao(): SessionDao

    abstract fun sessionMemberDao(): SessionMemberDao

    abstract fun userDao(): UserDao
}
