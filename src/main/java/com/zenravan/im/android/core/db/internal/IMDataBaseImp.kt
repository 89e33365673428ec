/*
 * Opens one Room database per user and hands out the DAOs the core uses. Four of them are small
 * delegating classes built once in open, while the session and message DAOs are fetched from the
 * Room database on each call. open must run before any getter. Until then, the four wrapped
 * getters throw NullPointerException from !!, and sessionDao and messageDao throw
 * IllegalStateException through room().
 */
package com.zenravan.im.android.core.db.internal

import android.app.Application
import androidx.room.Room
import com.zenravan.im.android.core.db.IMContactDao
import com.zenravan.im.android.core.db.IMDataBase
import com.zenravan.im.android.core.db.IMGroupDao
import com.zenravan.im.android.core.db.IMMessageDao
import com.zenravan.im.android.core.db.IMSessionDao
import com.zenravan.im.android.core.db.IMSessionMemberDao
import com.zenravan.im.android.core.db.IMUserDao
import com.zenravan.im.android.core.db.internal.dao.IMContactDaoImp
import com.zenravan.im.android.core.db.internal.dao.IMGroupDaoImp
import com.zenravan.im.android.core.db.internal.dao.IMSessionMemberDaoImp
import com.zenravan.im.android.core.db.internal.dao.IMUserDaoImp
import com.zenravan.im.android.core.db.internal.room.IMRoomDataBase

/**
 * One Room database file per user ("im_<uid>.db").
 */
class IMDataBaseImp(private val app: Application, private val uid: Long) : IMDataBase {

    private var roomDataBase: IMRoomDataBase? = null
    private var userDao: IMUserDao? = null
    private var contactDao: IMContactDao? = null
    private var groupDao: IMGroupDao? = null
    private var sessionMemberDao: IMSessionMemberDao? = null

    override fun open() {
        // Putting uid in the file name keeps each user's data apart. allowMainThreadQueries lifts
        // Room's check, which would otherwise throw when a query runs on the main thread.
        val db = Room.databaseBuilder(app, IMRoomDataBase::class.java, "im_$uid.db")
            .allowMainThreadQueries()
            .build()
        roomDataBase = db
        userDao = IMUserDaoImp(db)
        contactDao = IMContactDaoImp(db)
        groupDao = IMGroupDaoImp(db)
        sessionMemberDao = IMSessionMemberDaoImp(db)
    }

    override fun close() {
        // Clearing roomDataBase makes sessionDao and messageDao throw IllegalStateException until
        // open runs again.
        roomDataBase?.close()
        roomDataBase = null
    }

    private fun room(): IMRoomDataBase = roomDataBase ?: throw IllegalStateException("IM database is not open")

    override fun userDao(): IMUserDao = userDao!!

    override fun contactDao(): IMContactDao = contactDao!!

    override fun groupDao(): IMGroupDao = groupDao!!

    override fun sessionDao(): IMSessionDao = room().sessionDao()

    override fun sessionMemberDao(): IMSessionMemberDao = sessionMemberDao!!

    override fun messageDao(): IMMessageDao = room().messageDao()
}
