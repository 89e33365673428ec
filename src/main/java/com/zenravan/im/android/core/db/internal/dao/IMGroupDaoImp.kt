/*
 * Implements IMGroupDao by passing each call unchanged to the groupDao() of the injected
 * IMRoomDataBase. What happens on missing ids, empty sets or conflicting rows is therefore decided
 * entirely by that Room DAO.
 */
package com.zenravan.im.android.core.db.internal.dao

import com.zenravan.im.android.core.db.IMGroupDao
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.db.internal.room.IMRoomDataBase

internal class IMGroupDaoImp(private val roomDatabase: IMRoomDataBase) : IMGroupDao {

    override fun deleteByIds(ids: Set<Long>) {
        roomDatabase.groupDao().deleteByIds(ids)
    }

    override fun findAll(): List<Group> = roomDatabase.groupDao().findAll()

    /**
     * Returns null when the Room DAO finds no group with this id.
     */
    override fun findById(id: Long): Group? = roomDatabase.groupDao().findById(id)

    override fun insertOrIgnore(groups: List<Group>) {
        roomDatabase.groupDao().insertOrIgnore(groups)
    }

    override fun insertOrReplace(groups: List<Group>) {
        roomDatabase.groupDao().insertOrReplace(groups)
    }
}
