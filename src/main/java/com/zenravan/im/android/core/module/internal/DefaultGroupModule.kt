/*
 * Looks up groups in the local database inside Flowable.defer, so the query runs at subscription
 * time on the subscriber's thread. A group not stored locally comes from queryServerGroup, mapped
 * through GroupMapper. The default queryServerGroup emits UnsupportedOperationException, so that
 * lookup fails unless a subclass overrides it.
 */
package com.zenravan.im.android.core.module.internal

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.module.GroupModule
import io.reactivex.Flowable

/**
 * Groups from the local database, fetched with queryServerGroup (which apps provide) when not
 * stored, and then stored.
 */
open class DefaultGroupModule : GroupModule {

    override fun queryAllGroups(): Flowable<List<Group>> {
        return Flowable.fromCallable { IMCoreManager.getImDataBase().groupDao().findAll() }
    }

    override fun findById(groupId: Long): Flowable<Group> {
        return Flowable.defer {
            val local = IMCoreManager.getImDataBase().groupDao().findById(groupId)
            if (local != null) {
                Flowable.just(local)
            } else {
                // Only reached when the local row is missing. The server result is passed through
                // GroupMapper before it is emitted.
                queryServerGroup(groupId).map { GroupMapper(this, groupId).invoke(it) as Group }
            }
        }
    }

    override fun queryServerGroup(groupId: Long): Flowable<Group> {
        return Flowable.error(UnsupportedOperationException("no group server"))
    }

    override fun onSignalReceived(typ: Int, body: String) {
    }

    override fun reset() {
    }

    companion object {
        /**
         * Stores a group fetched from the server.
         */
        @JvmStatic
        fun mapGroup(module: DefaultGroupModule, groupId: Long, group: Group): Group {
            // Insert-or-replace, so storing a group that was fetched again overwrites the stored
            // copy, and findById then finds it locally.
            IMCoreManager.getImDataBase().groupDao().insertOrReplace(listOf(group))
            return group
        }
    }
}
